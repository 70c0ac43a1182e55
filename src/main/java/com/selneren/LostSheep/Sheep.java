/*
 * Simulates one walking sheep. Each frame, update picks a vertical acceleration, then either runs
 * the wall-climbing branch or integrates velocity and passes a per-frame displacement to tryMove
 * for collision resolution. tryMove moves horizontally first, turning around at bridges, bricks
 * and solid tiles (or starting a climb when wearing shoes). It then steps vertically while
 * fetchCollidableRects refills the tile rectangles r and water marks t around the bounds. Velocity
 * is kept per second between frames and scaled by deltaTime only around the move. A fall faster
 * than 12 per second marks a hard landing, which turns the sheep into a ghost on touchdown unless
 * it has a parachute.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Sheep extends Base {
	/**
	 * Values for the lower-case state field; SetHotVent also writes DEAD into the inherited State,
	 * and update compares State against 1, the RUN value.
	 */
	static final int IDLE = 0;
	static final int RUN = 1;
	static final int JUMP = 2;
	static final int SPAWN = 3;
	static final int DYING = 4;
	static final int DEAD = 5;
	/**
	 * ACCELERATION, JUMP_VELOCITY and GRAVITY are per-second rates. GRAVITY also caps fall speed
	 * and is the launch speed in SetHotVent.
	 */
	final float ACCELERATION = 2.0f;
	final float JUMP_VELOCITY = 3.0f;
	final float GRAVITY = 13f;
	/**
	 * Caps horizontal walking speed, and vertical speed while climbing.
	 */
	float MAX_VEL = 1.5f;
	/**
	 * Multiplies vel.y in the climbing branch only when accel.y is zero.
	 */
	final float DAMP = 0.90f;
	/**
	 * Accumulates seconds spent as a ghost, not a distance.
	 */
	public float ghostHeight = 0;
	int state;
	float stateTime;
	public float width;
	public float height;
	public boolean shoes;
	public boolean parachute;
	public boolean up;
	/**
	 * Stays true while this sheep overlaps any stopped sheep, so checkSheepCollision turns it
	 * around once per contact rather than on every frame.
	 */
	private boolean foundStopSheep;
	/**
	 * Set to 0 when landing; update treats both 0 and the constructor's -0.0001 as level and
	 * clears downAmount.
	 */
	public float rotation;
	public float rotationAmount;
	private boolean rotated;
	private boolean rotatedDown;
	public float downAmount;
	/**
	 * Seconds to wait before the next automatic jump; jumpTimePassed counts up toward it.
	 */
	public float jumpTime;
	public float jumpTimePassed;
	/**
	 * Counts jumps between sheep sounds: the sound plays on the 5th jump and then on every 4th
	 * jump after it.
	 */
	int jumpSoundCount;
	Random rnd;
	float deltaRemove;
	/**
	 * Parallels r: fetchCollidableRects sets slots 0 to 3 to Map.WATER for water cells so that the
	 * collision loops skip those rectangles.
	 */
	int[] t;
	/**
	 * Tile sampled beside the head while climbing; tryMove ends the climb when it reads 0.
	 */
	int tileStopUp;
	/**
	 * Written by fetchCollidableRects and set to -1 when landing on a bridge or brick.
	 */
	int tileJump;
	
	public Sheep(Map map, float spawnX, float spawnY, int num) {
		super(map, 1);
		
		// Sized for the four tile slots filled by fetchCollidableRects.
		t = new int[5];
		
		width = 2.0f;
		height= 1.2f;
		shoes = false;
		parachute = false;
		state = SPAWN;
		up = false;
		foundStopSheep = false;
		// Nonzero start value, still treated as level by the downAmount reset in update.
		rotation = -0.0001f;
		rotationAmount = 20.0f;
		rotated = false;
		this.rotatedDown = true;
		downAmount = 0.0f;
		jumpTime = 5.0f;
		jumpTimePassed = 0.0f;
		jumpSoundCount = 0;
		rnd = new Random();
		deltaRemove = 0.0f;
		
		tileStopUp = 1;
		tileJump = 1;
		
		// num 0, 1 or 2 gives Type 1, 2 or 3; any other value leaves Type untouched here.
		if (num == 0)
			this.Type = 1;
		else if (num == 1)
			this.Type = 2;
		else if (num == 2)
			this.Type = 3;
		
		// nextInt(5) yields 0 to 4, so the first automatic jump comes after 5 to 9 seconds.
		this.jumpTime += rnd.nextInt(5);
		
		this.map = map;
		pos.x = spawnX;
		pos.y = spawnY;
		grounded = false;
		
		// bounds is centred on spawnX with its bottom at spawnY; for example, spawnX 10 gives
		// bounds.x 9, spanning 9 to 11.
		bounds.width = width;
		bounds.height = height;
		bounds.x = pos.x - bounds.width / 2;
		bounds.y = pos.y;
		state = SPAWN;
		stateTime = 0;
		
		remove = false;
	}
	
	/**
	 * Scans map.sheeps for stopped sheep overlapping this one. This only runs for sheep that are
	 * not stopped, because update returns early for those, so the sheep never matches itself.
	 */
	void checkSheepCollision() {
		boolean found = false;
		for (int i = 0; i < map.sheeps.size; i++) {
			Sheep dude = (Sheep) map.sheeps.get(i);
			
			if (dude.stop) {
				if (dude.bounds.overlaps(bounds)) {
					found = true;
					// On first contact, push back 0.2 against the travel direction, reverse dir,
					// zero the speed and re-aim accel. Any dir other than 1 is treated as moving
					// left.
					if (!foundStopSheep && dir == 1) {
						pos.x -= 0.2f;
						bounds.x -= 0.2f;
						dir = -1;
						vel.x = 0.0f;
						accel.x = dir * ACCELERATION;
						map.PlaySound(Map.SOUND_SHEEP);
					} else if (!foundStopSheep) {
						pos.x += 0.2f;
						bounds.x += 0.2f;
						dir = 1;
						vel.x = 0.0f;
						accel.x = dir * ACCELERATION;
						map.PlaySound(Map.SOUND_SHEEP);
					}
					// Set inside the loop, so a second stopped sheep overlapped in the same scan
					// causes no further turn.
					foundStopSheep = true;
				}	
			}

		}
		
		// Contact has ended, so the next overlap will turn the sheep again.
		if (!found) {
			foundStopSheep = false;
		}
	}
	
	/**
	 * Launches the sheep: the sound plays only on the first call. vel.y becomes GRAVITY (13
	 * upward) and vel.x becomes ACCELERATION in the facing direction. A pending hard landing is
	 * cancelled, and the flying flag blocks a new one in update.
	 */
	public void SetHotVent() {
		if (flying == false) {
			map.PlaySound(Map.SOUND_HOTVENT);
		}
		flying = true;
		State = DEAD;
		vel.y = GRAVITY;
		addMeatOnGround = false;
		
		if (dir == 1) {
			vel.x = ACCELERATION;
		} else {
			vel.x = -ACCELERATION;
		}
		grounded = false;
	}
	
	/**
	 * Order matters: movement, then state timers, then landing and jump checks, which rely on the
	 * grounded flag that tryMove or the climbing branch has just set.
	 */
	public void update(float deltaTime) {
		if (remove == true)
			return;
		
		// A ghost skips all physics and only rises 2 units per second.
		if (isGhost == true) {
			deltaRemove += deltaTime;
			
			bounds.y += (2.0f * deltaTime);
			pos.x = bounds.x - 0.2f;
			pos.y = bounds.y;
			
			ghostHeight += deltaTime;
			
			return;
			
		}
		
		// A stopped sheep freezes completely, including its timers.
		if (stop == true)
			return;
		
		BaseUpdate(deltaTime, true);
		
		processKeys();
		
		checkSheepCollision();

			
			// Vertical acceleration choice: a parachute with a pending hard landing glides at
			// constant vel.y with no horizontal drift, and the sound plays only on the frame
			// accel.y changes to zero. Digging, or State 1 while not rising, uses one sixth of
			// gravity; otherwise full gravity applies.
			if (parachute && addMeatOnGround) {
				if (accel.y != 0.0f) {
					map.PlaySound(Map.SOUND_HOTVENT);
				}
				accel.y = 0.0f;
				vel.x = 0.0f;
			} else if (dig) {
				accel.y = -GRAVITY / 6;
			} else if (State == 1 && vel.y < 0.01f) {
				accel.y = -GRAVITY / 6;
			} else {
				accel.y = -GRAVITY;
			}
			
			// Climbing: accel pushes toward the wall and upward, and only the vertical part of the
			// scaled velocity is applied to bounds.
			if (shoes && up) {
				if (dir == -1)
					accel.x = -GRAVITY;
				else
					accel.x = GRAVITY;
				
				accel.y = ACCELERATION;
				
				accel.mul(deltaTime);
				vel.add(accel.x, accel.y);
				if (accel.y == 0.0f) {
					vel.y *= DAMP;
				}
				if (vel.y > MAX_VEL) {
					vel.y = MAX_VEL;
				}
				if (vel.y < -MAX_VEL) {
					vel.y = -MAX_VEL;
				}
				
				vel.mul(deltaTime);
				
				bounds.y += vel.y;
				
				pos.y = bounds.y;
				
				// Probes the tile one row above the head at the leading edge (p1) and the tile
				// just past the leading edge at head height (p2). For example, bounds.x 4, width
				// 2, bounds.y 3, height 1.2 and dir 1 give p1 (6,5) and p2 (7,4).
				int p1y = (int)((bounds.y + bounds.height) + 1);
				int p1x = 0;
				if (dir == -1)
					p1x = (int)(bounds.x);
				else 
					p1x = (int) (bounds.x + bounds.width);
				int p2y = (int) (bounds.y + bounds.height);
				int p2x = 0;
				if (dir == -1)
					p2x = (int) (bounds.x - 1);
				else
					p2x = (int) (bounds.x + bounds.width + 1);
				
				// The grid stores rows top-down, so world row y maps to index tiles[0].length - 1
				// - y.
				int tile1 = map.tiles[p1x][map.tiles[0].length - 1 - p1y];
				int tile2 = map.tiles[p2x][map.tiles[0].length - 1 - p2y];
				// A ceiling above the head makes the sheep step back one unit, stop climbing and
				// reverse.
				if (tile1 == Map.TILE) {
					if (dir == -1)
						bounds.x += 1;
					else
						bounds.x -= 1;
					
					pos.x = bounds.x + bounds.width / 2;
					pos.y = bounds.y;
					up = false;
					vel.x = 0.0f;
					vel.y = 0.0f;
					dir *= -1;
				} else if (tile2 != Map.TILE) {
					if (dir == -1)
						bounds.x -= 1;
					else
						bounds.x += 1;
					bounds.y += 1.5f;
					
					pos.x = bounds.x + bounds.width / 2;
					pos.y = bounds.y;
					up = false;
					vel.x = 0.0f;
					vel.y = 0.0f;
				}
				
				vel.mul(1.0f / deltaTime);
			}else {
			// Walking and falling: integrate, cap fall speed at GRAVITY, cap horizontal speed at
			// MAX_VEL in the facing direction.
			accel.mul(deltaTime);
			vel.add(accel.x, accel.y);
			
			if (vel.y < -GRAVITY) {
				vel.y = -GRAVITY;
			}
			
			if (vel.x > MAX_VEL && dir == 1)
				vel.x = MAX_VEL;
			if (vel.x < -MAX_VEL && dir == -1)
				vel.x = -MAX_VEL;
			
			// Motion against dir snaps to full speed along dir, so a reversal takes effect at
			// once; for example, dir -1 with vel.x 0.3 becomes -1.5.
			if (vel.x > 0.0f && dir == -1)
				vel.x = -MAX_VEL;
			if (vel.x < 0.0f && dir == 1)
				vel.x = MAX_VEL;
			
			// tryMove works on per-frame displacements.
			vel.mul(deltaTime);
			
			if (dig) {
				accel.x = 0.0f;
				vel.x = 0.0f;
			}
			
			tryMove(deltaTime);
			
			// Restore per-second velocity so that the next frame's clamps apply to speed.
			vel.mul(1.0f / deltaTime);				
		}

		if (state == SPAWN && stateTime > 0.4f)
			state = IDLE;
		
		if (state == DYING && stateTime > 0.4f)
			state = DEAD;
	
		// A hard landing is flagged when falling faster than 12. A parachute instead cuts the
		// speed to 2, and update's zero vertical acceleration keeps it there.
		if (vel.y < -12 && !flying && !up) {
			addMeatOnGround = true;
			if (parachute) {
				vel.y = -2.0f;
				map.PlaySound(Map.SOUND_SHEEP);
			}
		}
		
		// Digging ends once the sheep drops faster than 2.5, i.e. it has dug through into open
		// air.
		if (vel.y < -2.5f && dig) {
			dig = false;
			map.PlaySound(Map.SOUND_SHEEP);
			map.PlayMusic(Map.SOUND_DIG, false);
		}
		
		if (this.rotation == 0.0f || this.rotation == -0.0001f) {
			this.downAmount = 0.0f;
		}
		
		stateTime += deltaTime;
		
		// Resolve a flagged hard landing once grounded: a parachute survives it; otherwise the
		// sheep becomes a ghost and leaves meat and a poof.
		if (addMeatOnGround == true && grounded == true && State != 1) {
			if (parachute == true) {
				accel.y = 1.0f;
				addMeatOnGround = false;
				map.PlaySound(Map.SOUND_SHEEP);
			} else {
				accel.y = 1.0f;
				addMeatOnGround = false;
				this.isGhost = true;
				map.PlayMusic(Map.SOUND_SHEEP_DEAD, true);
				map.AddMeat(this);
				map.AddPoof(this);
				map.PlaySound(Map.SOUND_SPLAT);
			}
		}
		
		jumpTimePassed += deltaTime;
		
		// Automatic jump; after each one the next interval is 5 to 9 seconds.
		if (jumpTimePassed > jumpTime && grounded == true && dig == false && stop == false) {
			Jump();
			if (jumpSoundCount > 3) {
				map.PlaySound(Map.SOUND_SHEEP);
				jumpSoundCount = 0;
			}
			
			jumpSoundCount++;
			jumpTimePassed = 0.0f;
			jumpTime = rnd.nextInt(5) + 5;
		}
		
		
	}
	
	/**
	 * Adds 3 to vel.y when grounded, not stopped and not digging. A parachute sheep with a pending
	 * hard landing cannot jump.
	 */
	public void Jump() {
		if (grounded && stop == false && dig == false) {
			if ((parachute == false) || (parachute == true && addMeatOnGround == false)) {
				this.vel.y += this.JUMP_VELOCITY;
			}

		}
	}
	
	/**
	 * Takes no input: forces state RUN and points accel.x along dir each frame. Coming from any
	 * other state also resets dir to 1, so a new sheep starts walking right.
	 */
	private void processKeys() {
		if (this.state != RUN) {
			this.state = RUN;
			dir = 1;
			this.accel.x = dir * ACCELERATION;
		}
       this.accel.x = dir * ACCELERATION;
	}
	
	/**
	 * Expects vel to hold this frame's displacement. The horizontal move is resolved first, then
	 * the vertical one in unit substeps, and finally pos is recomputed as the bottom centre.
	 */
	private void tryMove(float delta) {
         
        //x movement.
		if (!dig)
			this.bounds.x += this.vel.x;
         fetchCollidableRects(true);
         boolean ignoreX = false;
         boolean ignoreY = false;
         int i = 0;

         for (i = 0; i < map.bridges.size; i++) {
        	 Bridge bridge = map.bridges.get(i);
        	 
        	 if (this.bounds.overlaps(bridge.bounds)) {
        		 if (this.vel.x < 0.0f) {
        			 // Undo the move plus a 0.01 margin; for example, vel.x -0.03 moves bounds.x
        			 // back by 0.04.
        			 this.bounds.x -= this.vel.x - 0.01f;
        		 } else {
        			 this.bounds.x = this.bounds.x - (this.vel.x + 0.01f);
        		 }
        		 
        		 this.vel.x = 0.0f;
        		 ignoreX = true;
        		 if (dir == 1) {
   					dir = -1;
   					accel.x = ACCELERATION * dir;
   				} else {
   					dir = 1;
   					accel.x = ACCELERATION * dir;
   				}
        	 }
         }
         
         for (i = 0; i < map.bricks.size; i++) {
        	 Brick brick = map.bricks.get(i);
        	 
        	 if (this.bounds.overlaps(brick.bounds)) {
        		 if (this.vel.x < 0.0f) {
        			 this.bounds.x -= this.vel.x - 0.01f;
        		 } else {
        			 this.bounds.x = this.bounds.x - (this.vel.x + 0.01f);
        		 }
        		 
        		 this.vel.x = 0.0f;
        		 ignoreX = true;
        		 if (dir == 1) {
   					dir = -1;
   					accel.x = ACCELERATION * dir;
   				} else {
   					dir = 1;
   					accel.x = ACCELERATION * dir;
   				}
        	 }
         }
         
         
         // Tile walls are checked only if no bridge or brick was hit this frame. Empty slots are
         // parked at (-1,-1) with zero size, outside the grid's non-negative coordinates.
         if (!ignoreX) {
             for (i = 0; i < this.r.length; i++) {
            	if (this.t[i] != Map.WATER) {
	            	Rectangle rect = this.r[i];
	            	
	                if (this.bounds.overlaps(rect)) {
	                    if (this.vel.x < 0.0f) {
	                    	this.bounds.x -= this.vel.x - 0.01f;
	                    } else {
	                    	this.bounds.x = this.bounds.x - (this.vel.x + 0.01f);
	                    }
	                    this.vel.x = 0.0f;
	                    // With shoes, hitting a wall starts a climb instead of a turn; continue
	                    // skips the reversal.
	                    if (shoes) {
	                    	up = true;
	                    	this.vel.y = 0.0f;
	                    	continue;
	                    }
	                    if (dir == 1) {
	        					dir = -1;
	        					accel.x = ACCELERATION * dir;
	        				} else {
	        					dir = 1;
	        					accel.x = ACCELERATION * dir;
	        				}
	                }
            	}
            }
         }
            
         //Y movement.         

         boolean found = false;
         
         float addition = 0.0f;
         
         // step vertically at most one unit at a time so fast falls don't skip tiles
         for (int ij = 0, j = (int)Math.abs(this.vel.y) + 1; ij < j && !(addition > Math.abs(this.vel.y)); ij++) {
             // Passes run at most floor(|vel.y|)+1 times, moving vel.y when it is under one unit
             // and one whole unit otherwise, with collisions checked after each step.
             if (vel.y > -1 && this.vel.y < 1) {
            	 this.bounds.y += this.vel.y;
             } else {
            	 if (this.vel.y < 0) {
            		 this.bounds.y -= 1;
            	 } else {
            		 this.bounds.y += 1;
            	 }
             }
             
             addition += 1.0f;
             if (addition + 1.0f > Math.abs(this.vel.y)) {
            	 addition = Math.abs(this.vel.y) - addition;
             }

             
             // Refetched after each substep; false leaves tileStopUp untouched.
             fetchCollidableRects(false);
        	 
             for (i = 0; i < map.bridges.size; i++) {
            	 Bridge bridge = map.bridges.get(i);
            	 
            	 if (this.bounds.overlaps(bridge.bounds)) {
            		 this.grounded = true;
                     this.state = RUN;
                     found = true;
                     
                     // Snap on top when falling, below when rising.
                     if (vel.y < 0.0f)
                    	 this.bounds.y = bridge.bounds.y + bridge.bounds.height + 0.01f;
                     else
                    	 bounds.y = bridge.bounds.y - this.bounds.height - 0.01f;
                     
                     
                     ignoreY = true;
                     tileJump = -1;
                     this.rotation = 0.0f;

            	 }
             }
             
             for (int ii = 0; ii < map.bricks.size; ii++) {
            	 Brick brick = map.bricks.get(ii);
            	 
            	 if (this.bounds.overlaps(brick.bounds)) {
            		 this.grounded = true;
                     this.state = RUN;
                     found = true;
                     
                     if (vel.y < 0.0f)
                    	 this.bounds.y = brick.bounds.y + brick.bounds.height + 0.01f;
                     else
                    	 bounds.y = brick.bounds.y - this.bounds.height - 0.01f;
                     
                     
                     ignoreY = true;
                     tileJump = -1;
                     this.rotation = 0.0f;

            	 }
             }
             
             // A bridge or brick contact ends substepping and skips the tile checks.
             if (ignoreY) { break; }
                        
        	 for (i = 0; i < this.r.length; i++) {
        		 if (this.t[i] == Map.WATER) { continue; }
                 Rectangle rect = this.r[i];
                         if (this.bounds.overlaps(rect)) {
                        	 		// Rotation is cleared only on the frame the sheep lands from
                        	 		// the air.
                        	 		if (this.grounded == false) {
                        	 			rotation = 0.0f;
                        	 		}
                                 this.grounded = true;
                                 this.state = RUN;
                                 found = true;
                                 
                                 // Digging removes the overlapped tile from map.tiles and the
                                 // renderer instead of snapping, so the sheep sinks at the reduced
                                 // dig gravity. Slot 0 (bottom-left) also clears the cell to its
                                 // right.
                                 if (this.dig) {
                                	map.AddDirtBits(bounds);
                                	map.AddDirtBits(bounds);
                                	map.tiles[(int) rect.x][map.tiles[0].length - (int)rect.y - 1] = 0;
                                	map.renderer.AddDugTile((int) rect.x, map.tiles[0].length - (int)rect.y - 1);
                                	
                                	if (i == 0) {
                                		map.AddDirtBits(bounds);
                                    	map.AddDirtBits(bounds);
                                    	map.tiles[(int) rect.x + 1][map.tiles[0].length - (int)rect.y - 1] = 0;
                                    	map.renderer.AddDugTile((int) rect.x + 1, map.tiles[0].length - (int)rect.y - 1);
                                	}
                                }else {
                                	 // Snap above the tile when falling, or below it when rising.
                                	 if (this.vel.y < 0.0f) {
                                  		this.bounds.y = rect.y + rect.height + 0.01f;
                                  		this.grounded = true;
                                  		this.state = RUN;
                                  		found = true;
                                  		this.vel.y = 0.0f;
                                  		
                                	} else {
                                		this.bounds.y = rect.y - this.bounds.height - 0.01f;
                                		this.vel.y = 0.0f;
                                		
                                	}	
                                	 // Slot 3 is the top-left cell; if it still overlaps, lift
                                	 // bounds above it.
                                	 if (this.bounds.overlaps(this.r[3])) {
                    
                                		this.bounds.y = this.r[3].y + this.r[3].height + 0.01f;
                                }
                                }
                               
                                
                                 // A climbing sheep that meets a tile vertically undoes the step,
                                 // reverses with zero acceleration and stops climbing.
                                 if (shoes && up) {
                                	 this.bounds.y -= vel.y;
                                	 

                                	 if (dir == 1) {
                                		dir = -1;
                                		accel.x = 0.0f;
                                	 } else {
                                		dir = 1;
                                		accel.x = 0.0f;
                                	 }
                                	 
                                	 this.grounded = true;
 				                     this.state = RUN;
 				                     found = true;
 				                    up = false;
                                 }
                                 vel.y = 0.0f;
                                
                         }
                
                         // Only the first contact per pass is resolved.
                         if (found) {
                        	 break;
                         }
                        
                 }
        	 if (found) {
        		 break;
        	 }
             
                
         }
         
         // No contact in any pass means the sheep is airborne.
         if (!found) {
        	this.grounded = false;
        	
         }
         
    	if (grounded) {
    		rotated = false;
    		vel.y = 0.0f;
    	}
         
         // tileStopUp 0 means open space beside the head: step one unit forward and one up,
         // clearing all motion and any pending hard landing.
         if (this.up && tileStopUp == 0) {
        	 this.grounded = true;
        	 this.addMeatOnGround = false;
        	 vel.y = 0.0f;
        	 vel.x = 0.0f;
        	 accel.y = 0.0f;
        	 accel.x = 0.0f;
        	 this.up = false;
        	 
        	 if (this.dir == -1) {
        		 this.bounds.x -= 1.0f;
        	 } else {
        		 this.bounds.x += 1.0f;
        	 }
        	 
        	 this.bounds.y += 1.0f;
        	 
         }
         
         if (grounded) {
        	
         }
         
         this.pos.x = this.bounds.x + this.bounds.width / 2;
         this.pos.y = this.bounds.y;
	}
	
	/**
	 * Samples the cells under four corner points: p1 bottom-left, p2 bottom-right, and p3 and p4
	 * both top-left. For example, bounds (4.5, 3.2, 2, 1.2) samples (4,3), (6,3) and (4,4). Every
	 * sampled cell, including the x-1 and x+1 neighbours, must lie inside the grid, or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	private void fetchCollidableRects(boolean xPos) {
        // create a range to search for tiles
		int p1x = (int) this.bounds.x;
		int p1y = (int) Math.floor(this.bounds.y);
		
		int p4x = (int) this.bounds.x;
		int p4y = (int) (this.bounds.y + this.bounds.height);
		
		
		int p2x = (int) (this.bounds.x + this.bounds.width);
		int p2y = (int) Math.floor(this.bounds.y);
		
		int p3x = (int) this.bounds.x;
		int p3y = (int) (this.bounds.y + this.bounds.height);
		
		int tile1 = map.tiles[p1x][map.tiles[0].length - 1 - p1y];
		int tile2 = map.tiles[p2x][map.tiles[0].length - 1 - p2y];
		int tile3 = map.tiles[p3x][map.tiles[0].length - 1 - p3y];
		int tile4 = map.tiles[p4x][map.tiles[0].length - 1 - p4y];
		
		// The cell one column left of p2 on the bottom row; for the example above, column 5.
		this.tileJump = map.tiles[p2x - 1][map.tiles[0].length - 1 - (int)(p2y + 0.1f)];
		
		
		// Sampled only in the horizontal phase while climbing.
		if (this.up && xPos) {
			this.tileStopUp = map.tiles[p3x + 1][map.tiles[0].length - 1 - p3y];
		}
		
		if (this.state != DYING) {
			if (map.isDeadly(tile1, this) || map.isDeadly(tile2, this) || map.isDeadly(tile3, this) || map.isDeadly(tile4, this)) {
				
			}
		}
		
		// Cleared on every call so that water marks from an earlier position don't hide solid
		// tiles.
		this.t[0] = 0;
		this.t[1] = 0;
		this.t[2] = 0;
		this.t[3] = 0;
		this.t[4] = 0;
		
		 // Solid cells become 1x1 rectangles at their integer cell position.
		 if (tile1 == Map.TILE) {
	        	r[0].set(p1x, p1y, 1, 1);
		 } else {
	        	r[0].set(-1, -1, 0, 0);
	        	if (tile1 == Map.WATER) {
	        		this.t[0] = Map.WATER;
	        	}
	        	
		 }
		 
	     if (tile2 == Map.TILE) {
	        	r[1].set(p2x, p2y, 1, 1);
	     } else {
	        	r[1].set(-1, -1, 0, 0);
	        	if (tile2 == Map.WATER) {
	        		this.t[1] = Map.WATER;
	        	}
		 }
	     
	     if (tile3 == Map.TILE) {
	        	r[2].set(p3x, p3y, 1, 1);
	     } else {
	        	r[2].set(-1, -1, 0, 0);
	        	if (tile3 == Map.WATER) {
	        		this.t[2] = Map.WATER;
	        	}
		 }
	     
	     if (tile4 == Map.TILE) {
	        	r[3].set(p4x, p4y, 1, 1);
	     } else {
	        	r[3].set(-1, -1, 0, 0);
	        	if (tile4 == Map.WATER) {
	        		this.t[3] = Map.WATER;
	        	}
	     }
         
         return;
	}
	
}
