/*
 * Drives a dog that patrols the tile map, walking back and forth and turning after a set distance,
 * at ledges, and when it hits bridges, bricks or solid tiles. Each update runs Base's update, sets
 * the running acceleration, integrates and clamps velocity, then calls tryMove. tryMove moves the
 * bounds along x and then along y, and resolves overlaps on each axis. It uses
 * fetchCollidableRects, which samples the tiles at the four corners, flags water and deadly tiles,
 * and reads the tile used to spot a ledge. When dig is set, tiles the dog touches on the vertical
 * pass become TILE_DUG.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

public class Dog extends Base {
	final static float JUMP_VELOCITY = 3f;
	final static float ACCELERATION = 20f;
	final static float GRAVITY = 13f;
	final static float DAMP = 0.90f;
	/**
	 * Horizontal speed cap in map units per second, applied before vel is scaled to a per-frame
	 * step.
	 */
	final static float MAX_VEL = 3f;
	/**
	 * State codes held in state; the dog's own code sets SPAWN and RUN and reads DYING and CLIMB.
	 */
	final static int IDLE = 0;
	final static int RUN = 1;
	final static int JUMP = 2;
	final static int SPAWN = 3;
	final static int DYING = 4;
	final static int DEAD = 5;
	final static int CLIMB = 6;
	final static int SWIM = 7;
	final static int LEFT = -1;
	final static int RIGHT = 1;
	/**
	 * bounds.x where the current leg began; once the dog is more than movedDistanceMax units from
	 * it, update reverses dir.
	 */
	float startDistance = 0f;
	float movedDistanceMax = 15f;
	/**
	 * A narrower hit area from bounds.x+1 to bounds.x+3.5, so its right edge meets the body's;
	 * tryMove keeps x in step, while y stays at the spawn height.
	 */
	public Rectangle trappedBounds = new Rectangle(1, 1, 1, 1);
	int state = SPAWN;
	float stateTime = 0;
	public boolean trapped = false;
	boolean jump = false;
	int tileStopUp = 1;
	/**
	 * Tile id under the bottom edge at an offset chosen by dir, refreshed by each
	 * fetchCollidableRects; 0 while grounded turns the dog around.
	 */
	int tileJump = 1;
	/**
	 * Marks which entries of r come from water tiles, so the collision loops skip them; cleared on
	 * every fetch.
	 */
	int[] rectWater = new int[5];

	public Dog(Map map, float x, float y) {
		super(map, 1);
		pos.x = x;
		pos.y = y;

		bounds.width = 3.5f;
		bounds.height = 2.0f;
		bounds.x = pos.x + 0.2f;
		bounds.y = pos.y;
		
		// trap bounds sit 1 unit in from the left edge
		trappedBounds.x = bounds.x + 1.0f;
		trappedBounds.width = 2.5f;
		trappedBounds.height = 2.0f;
		trappedBounds.y = pos.y;
		
		// Dog starts out spawning
		state = SPAWN;
		stateTime = 0;
	}

	// Run in the current direction
	private void MoveDogTo() {
		state = RUN;

		accel.x = ACCELERATION * dir;
	}

	// Update the dog
	public void update(float deltaTime) {

		// Base's update runs even for trapped or ghost dogs, which then skip all movement and
		// stateTime.
		BaseUpdate(deltaTime, true);
		
		if ((trapped) || (isGhost)) {
			return;
		}

		MoveDogTo();

		// turn around once the dog has walked movedDistanceMax
		if ((Math.abs(startDistance - bounds.x)) > movedDistanceMax) {
			// The next leg starts here; for example, start 10 and bounds.x 25.5 give 15.5 > 15, so
			// the dog turns.
			startDistance = bounds.x;

			// reverse...
			if (dir == 1) {
				dir = -1;
				accel.x = dir * ACCELERATION;

			} else {
				dir = 1;
				accel.x = dir * ACCELERATION;
			}
		}

		// apply gravity unless climbing
		if (state != CLIMB) {
			if (State != RUN) {
				accel.y = -GRAVITY;
			}
		}

		// accel becomes this frame's velocity change; for example, 20 * 0.016 adds 0.32 units per
		// second to vel.x.
		accel.mul(deltaTime);
		vel.add(accel.x, accel.y);

		if (accel.x == 0) {
			vel.x *= DAMP;

		}

		if (vel.x > MAX_VEL) {
			vel.x = MAX_VEL;
		}

		if (vel.x < -MAX_VEL) {
			vel.x = -MAX_VEL;
		}

		// Set Rectangles then Move, Testing for collision as we move...
		vel.mul(deltaTime);
		tryMove();
		// tryMove treats vel as a per-frame displacement; multiplying by 1/deltaTime restores
		// units per second for the next frame.
		vel.mul(1 / deltaTime);

		// Finished! now update the statetime...
		stateTime += deltaTime;
	}

	// Try move will check each position and then adjust position after
	// collisions
	private void tryMove() {

		// Moving x before y lets each axis resolve its overlaps separately.
		bounds.x += vel.x;

		fetchCollidableRects(true);

		boolean ignoreX = false;
		boolean ignoreY = false;

		// map collisions to make sure not hitting those
		for (int i = 0; i < map.bridges.size; i++) {
			Bridge b = map.bridges.get(i);
			if (bounds.overlaps(b.bounds)) {
				if (vel.x < 0) {
					// Snap to the side the dog came from; the 0.01 gap keeps the next frame from
					// overlapping again.
					bounds.x = b.bounds.x + b.bounds.width + 0.01f;

				} else {
					bounds.x = b.bounds.x - bounds.width - 0.01f;
				}

				vel.x = 0;
				// Skips the tile pass below, but later bridges and bricks are still tested.
				ignoreX = true;

				// reverse...
				if (dir == 1) {
					dir = -1;
					accel.x = dir * ACCELERATION;

				} else {
					dir = 1;
					accel.x = dir * ACCELERATION;
				}
				// Resets the leg so the distance check measures from this turn point.
				startDistance = bounds.x;
			}
		}

		for (int i = 0; i < map.bricks.size; i++) {
			Brick b = map.bricks.get(i);
			if (bounds.overlaps(b.bounds)) {
				if (vel.x < 0) {
					bounds.x = b.bounds.x + b.bounds.width + 0.01f;

				} else {
					bounds.x = b.bounds.x - bounds.width - 0.01f;
				}

				vel.x = 0;
				ignoreX = true;

				// reverse...
				if (dir == 1) {
					dir = -1;
					accel.x = dir * ACCELERATION;

				} else {
					dir = 1;
					accel.x = dir * ACCELERATION;
				}
				startDistance = bounds.x;
			}
		}

		if (!ignoreX) {

			// Non-solid cells are zero-sized at (-1,-1), and water entries are skipped, so only
			// solid tiles push the dog back.
			for (int i = 0; i < r.length; i++) {
				if (rectWater[i] != Map.WATER) {
					Rectangle rect = r[i];
					if (bounds.overlaps(rect)) {
						if (vel.x < 0) {
							bounds.x = rect.x + rect.width + 0.01f;

						} else {
							bounds.x = rect.x - bounds.width - 0.01f;
						}

						vel.x = 0;

						// reverse...
						if (dir == 1) {
							dir = -1;
							accel.x = dir * ACCELERATION;

						} else {
							dir = 1;
							accel.x = dir * ACCELERATION;
						}
						startDistance = bounds.x;
					}
				}
			}
		}

		bounds.y += vel.y;
		// Corners are re-sampled at the new height; this also refreshes tileJump for the ledge
		// check below.
		fetchCollidableRects(false);
		
		// simple collisions
		boolean found = false;

		// Landing on a bridge from above grounds the dog; hitting one from below only stops it.
		for (int i = 0; i < map.bridges.size; i++) {
			Bridge b = map.bridges.get(i);
			if (bounds.overlaps(b.bounds)) {
				if (bounds.overlaps(b.bounds)) {
					if (vel.y < 0) {
						bounds.y = b.bounds.y + b.bounds.height + 0.01f;
						grounded = true;
						state = RUN;
						found = true;

					} else {
						bounds.y = b.bounds.y - bounds.height - 0.01f;
					}
					vel.y = 0;
					ignoreY = true;
				}
			}
		}

		// Tiles are tested only when no bridge stopped the vertical move.
		if (!ignoreY) {
			for (int i = 0; i < r.length; i++) {
				if (rectWater[i] != Map.WATER) {
					Rectangle rect = r[i];
					if (bounds.overlaps(rect)) {
						if (vel.y < 0) {
							bounds.y = rect.y + rect.height + 0.01f;
							grounded = true;
							state = RUN;
							found = true;

						} else {
							bounds.y = rect.y - bounds.height - 0.01f;
						}

						// tiles counts rows from the top, so map y becomes tiles[0].length - y -
						// 1; for example, height 20 and y 4 give row 15.
						if (dig) 
						{
							map.renderer.AddDugTile((int) rect.x, (int) rect.y);
							map.AddDirtBits(bounds);
							map.AddDirtBits(bounds);
							map.tiles[(int) rect.x][map.tiles[0].length - (int) rect.y - 1] = Map.TILE_DUG;

							// r[0] is the bottom-left corner's cell, which also digs the cell to
							// its right.
							if (i == 0) {
								map.renderer.AddDugTile((int) rect.x + 1, (int) rect.y);
														
								map.AddDirtBits(bounds);
								map.AddDirtBits(bounds);
								map.tiles[(int) rect.x + 1][map.tiles[0].length - (int) rect.y - 1] = Map.TILE_DUG;
							}
						}

						vel.y = 0;
					}
				}
			}
		}

		// Nothing landed on this frame means the dog is airborne.
		if (found == false) {
			grounded = false;
		}
		
		// turn back at a ledge where no tile lies ahead
		if (grounded) {
			if (tileJump == 0) {
			 	dir *= -1;
			 	accel.x = dir * ACCELERATION;
			}
		}
		// After a move, pos.x is the centre of the bounds and pos.y its bottom.
		pos.x = bounds.x + bounds.width / 2;
		pos.y = bounds.y;
		
		trappedBounds.x = bounds.x + 1.0f;
	}
	
	/**
	 * Corners are sampled in the order bottom-left, bottom-right, top-right, top-left into
	 * r[0..3]; solid TILE cells become 1x1 rectangles.
	 */
	private void fetchCollidableRects(boolean xPos) {

		// What tiles are near by...?That will determine what I test against

		int p1x = (int) (bounds.x);
		int p1y = (int) (Math.floor(bounds.y));

		float p2xf = bounds.x + bounds.width;
		int p2x = (int) (bounds.x + bounds.width);
		int p2y = (int) (Math.floor(bounds.y));

		int p3x = (int) (bounds.x + bounds.width);
		int p3y = (int) (bounds.y + bounds.height);

		int p4x = (int) (bounds.x);
		int p4y = (int) (bounds.y + bounds.height);

		// is there a tile?!?!
		int tile1 = map.tiles[p1x][map.tiles[0].length - 1 - p1y];
		int tile2 = map.tiles[p2x][map.tiles[0].length - 1 - p2y];
		int tile3 = map.tiles[p3x][map.tiles[0].length - 1 - p3y];
		int tile4 = map.tiles[p4x][map.tiles[0].length - 1 - p4y];

		if (dir == -1) {
			// The sample column is offset from the left edge; with width 3.5 and bounds.x 10, dir
			// -1 checks column 11 and dir 1 checks column 12.
			tileJump = map.tiles[(int) (p2xf - 2.3f)][map.tiles[0].length - 1 - p2y];
		} else {
			tileJump = map.tiles[(int) (p2xf - 1.3f)][map.tiles[0].length - 1 - p2y];
		}

		// check the corners against deadly tiles unless already dying
		if (state != DYING) {
			// && stops at the first corner isDeadly reports, so tile4 is checked only when the
			// first three are not deadly, and its result is unused.
			if (!map.isDeadly(tile1, this) && !map.isDeadly(tile2, this) && !map.isDeadly(tile3, this)) {
				map.isDeadly(tile4, this);
			}
		}

		rectWater[0] = 0;
		rectWater[1] = 0;
		rectWater[2] = 0;
		rectWater[3] = 0;
		rectWater[4] = 0;

		// water tiles are marked so they don't block movement
		if (tile1 == Map.TILE) {
			r[0].set(p1x, p1y, 1, 1);
		} else {
			r[0].set(-1, -1, 0, 0);
			if (tile1 == Map.WATER) {
				rectWater[0] = Map.WATER;
			}
		}

		if (tile2 == Map.TILE) {
			r[1].set(p2x, p2y, 1, 1);
		} else {
			r[1].set(-1, -1, 0, 0);
			if (tile2 == Map.WATER) {
				rectWater[1] = Map.WATER;
			}
		}
		if (tile3 == Map.TILE) {
			r[2].set(p3x, p3y, 1, 1);
		} else {
			r[2].set(-1, -1, 0, 0);
			if (tile3 == Map.WATER) {
				rectWater[2] = Map.WATER;
			}
		}
		if (tile4 == Map.TILE) {
			r[3].set(p4x, p4y, 1, 1);
		} else {
			r[3].set(-1, -1, 0, 0);
			if (tile4 == Map.WATER) {
				rectWater[3] = Map.WATER;
			}
		}
	}
}
