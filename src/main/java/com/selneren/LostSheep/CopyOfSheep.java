/*
 * Autonomous walking sheep: each update applies gravity and walks it in its facing direction,
 * turns it at walls, bridges, bricks and stopped sheep, and makes it jump on a random 5 to 9
 * second timer. update converts per-second velocity into a per-frame step. tryMove then applies
 * that step, first horizontally and then vertically, against nearby tiles sampled by
 * fetchCollidableRects, and update converts the velocity back. A fall faster than 12 units per
 * second marks a lethal landing, which turns the sheep into a rising ghost that leaves meat,
 * unless it has a parachute. Shoes let it climb walls instead of turning, and digging clears the
 * tiles it lands on.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class CopyOfSheep extends Base
{
	final float ACCELERATION = 2;	
	final float JUMP_VELOCITY = 3;
	final float GRAVITY = 13;
	float MAX_VEL = 1.5f;
	final float DAMP = 0.9f;
	/**
	 * Grows by one unit per second while the sheep is a ghost.
	 */
	public float ghostHeight = 0;

	/**
	 * This class's own state, separate from the inherited State that update and SetHotVent use;
	 * processKeys moves it to RUN on the first update.
	 */
	int state = SPAWN;
	float stateTime = 0;

	public float width = 2;
	public float height = 1.2f;

	public boolean shoes = false;
	public boolean parachute = false;
	public boolean up = false;
	private boolean foundStopSheep = false;
	/**
	 * Starts at the -0.0001 sentinel; update clears downAmount while rotation is exactly 0 or this
	 * value.
	 */
	public float rotation = -0.0001f;
	public float rotationAmount = 20;
	private boolean rotated = false;
	private boolean rotatedDown = true;
	public float downAmount = 0;
	/**
	 * Seconds between automatic jumps; the constructor and each timed jump set it to 5 plus 0 to
	 * 4, so 5 to 9.
	 */
	public float jumpTime = 5;
	public float jumpTimePassed = 0;
	int jumpSoundCount = 0;
	Random rnd;
	/**
	 * Seconds spent as a ghost, counted only while isGhost is set.
	 */
	float deltaRemove;
	// Sheep states
	static final int IDLE = 0;
	static final int RUN = 1;
	static final int JUMP = 2;
	static final int SPAWN = 3;
	static final int	DYING = 4;
	static final int	DEAD = 5;	//set this when sprite is still

	public CopyOfSheep(Map map, float x, float y, int num)
	{
		super(map,1);
		rnd = new Random();
		deltaRemove = 0;
		t = new int[5];
		tileStopUp = 1;
		tileJump = 1;
		// sheep variant
		if(num == 0)
		{
			// Variants 0, 1 and 2 give Type 1, 2 and 3; any other num leaves the inherited Type
			// unchanged.
			Type = 1;
		}
		else if(num == 1)
		{
			Type = 2;
		}
		else if(num == 2)
		{
			Type = 3;
		}
		jumpTime += rnd.nextInt(5);
		this.map = map;
		pos.x = x;
		pos.y = y;
		grounded = false;
		bounds.width = width;
		bounds.height = height;
		// Bounds are centred on x and rest on y, and tryMove later keeps pos at the bottom centre
		// of bounds.
		bounds.x = pos.x-bounds.width/2;
		bounds.y = pos.y;
		
		state = SPAWN;
		stateTime = 0;
		remove = false;
	} 
	/**
	 * Turns the sheep on its first touch of a stopped sheep: it moves 0.2 away, zeroes vel.x and
	 * reverses dir. foundStopSheep stays set while any overlap lasts, so contact on later frames
	 * does not flip it back, and it clears only on a frame with no overlap. This sheep is never
	 * matched with itself, since the method runs only while its own stop is false.
	 */
	void checkSheepCollision()
	{
		boolean found = false;
		for(int i = 0; i < map.sheeps.size; i++)
		{
			CopyOfSheep sheep = (CopyOfSheep) map.sheeps.get(i);
			if(sheep.stop)
			{
				if(sheep.bounds.overlaps(bounds))
				{
					found = true;
					if(!foundStopSheep && dir == 1)	{		pos.x-=0.2f;		bounds.x -=0.2f;	dir = -1;		vel.x = 0;	accel.x = dir * ACCELERATION;
					map.PlaySound(Map.SOUND_SHEEP);
					;}
					else if(!foundStopSheep)	{	pos.x+=0.2f;		bounds.x +=0.2f; dir = 1;		vel.x = 0;	accel.x = dir * ACCELERATION;
					map.PlaySound(Map.SOUND_SHEEP);
					;}
					
					foundStopSheep = true;
				}			
			}
		}
		if(!found) foundStopSheep = false;
	}
	/**
	 * Launches the sheep upward at 13 units per second and sideways at 2 in its facing direction.
	 * The sound plays only if it was not already flying, and while flying stays true the fast-fall
	 * check in update never marks a lethal landing.
	 */
	public void SetHotVent()
	{
		if(!flying) map.PlaySound(Map.SOUND_HOTVENT);
		flying = true;
		this.State = DEAD;
		vel.y = GRAVITY;
		addMeatOnGround = false;
		
		if(dir == 1) vel.x = 2;
		else vel.x = -2;
		grounded = false;
	}
	public void update(float deltaTime)
	{
		if(!remove)
		{
		
			// A ghost only floats upward at 2 units per second; no physics, collisions or jumps
			// run for it.
			if(isGhost)
			{
				deltaRemove += deltaTime;
				bounds.y +=deltaTime*2;
				pos.x =bounds.x-0.2f; 
				pos.y=bounds.y;
				ghostHeight += deltaTime;
			}
			else
			{
				if(!stop)
				{

					// processKeys resets accel.x from dir before checkSheepCollision may reverse
					// dir, and gravity is chosen only after these calls.
					BaseUpdate(deltaTime, true);
					processKeys();
					checkSheepCollision();
					// A parachute sheep in a lethal fall stops accelerating and moving sideways;
					// the sound plays only while accel.y is still non-zero.
					if(parachute && addMeatOnGround)
					{
						if(accel.y != 0) map.PlaySound(Map.SOUND_HOTVENT);
						accel.y = 0;
						vel.x = 0;
					}
					else
					{
						// Gravity is 13/6 (about 2.17) while digging or while running with vel.y
						// below 0.01, and the full 13 otherwise.
						if(dig)
						{
							accel.y = -GRAVITY/6;
						}
						else
						{
							if(State == RUN && vel.y < 0.01f)	accel.y = -GRAVITY/6;
							 else accel.y = -GRAVITY;
						}
					}
					// Climbing with shoes: GRAVITY serves as a sideways push into the wall, and
					// vertical speed is capped at MAX_VEL, 1.5 units per second. Only y moves
					// here, and tryMove is skipped.
					if(shoes && up)
					{

						if(dir == -1)	accel.x = -GRAVITY;
						else accel.x = GRAVITY;
						accel.y = 2;
						accel.mul(deltaTime);
						vel.add(accel.x, accel.y);
						if(accel.y == 0) vel.y *= DAMP;

						if(vel.y > MAX_VEL)
						{
							vel.y = MAX_VEL;
						}
						if(vel.y < -MAX_VEL)
						{
							vel.y = -MAX_VEL;
						}
						vel.mul(deltaTime);
						bounds.y+=vel.y;
						pos.y = bounds.y;
						// Tile probes: p1 is one tile above the top at the leading edge, and p2 is
						// at the top, one tile past that edge. Example with dir 1 and bounds at
						// (3.4, 2.3), size 2 by 1.2: p1 = (5, 4) and p2 = (6, 3).
						int p1y = (int) (bounds.y+bounds.height+1);
						int p1x;
						if(dir == -1)	p1x = (int) bounds.x;
						else p1x = (int) (bounds.x+bounds.width);
						int p2y = (int) (bounds.y+bounds.height);
						int p2x;
						if(dir == -1)	p2x = (int) (bounds.x-1);
						else p2x = (int) (bounds.x+bounds.width+1);
						// Tile rows are stored top-down, so world row y is read at index rows-1-y.
						int tile1=map.tiles[p1x][map.tiles[0].length-1-p1y];
						int tile2=map.tiles[p2x][map.tiles[0].length-1-p2y];
						// Blocked above: the sheep steps back one tile, stops climbing and turns
						// around.
						if(tile1== map.TILE)
						{
							if(dir == -1)	 bounds.x+=1;
							else  bounds.x-=1;
							 pos.x = bounds.x+bounds.width/2;
							 pos.y = bounds.y;
							 up = false;
							 vel.x = 0;
							 vel.y = 0;
							 dir *= -1;
						}
						else if(tile2 == map.TILE){}
						else
						{
							// While wall remains beside the top, the empty branch above keeps the
							// climb going. Once the wall ends, the sheep steps one tile forward
							// and 1.5 up onto the ledge, then stops climbing.
							if(dir == -1)	bounds.x-=1;
							else  bounds.x+=1;
							 bounds.y+=1.5f;
							 pos.x = bounds.x+bounds.width/2;
							 pos.y = bounds.y;
							 up = false;
							 vel.x = 0;
							 vel.y = 0;
						}
						// Converts back to per-second velocity; this and the per-frame conversion
						// assume deltaTime is above zero.
						vel.mul(1/deltaTime);
		
					
					
					}
					else
					{
						accel.mul(deltaTime);
		
						vel.add(accel.x, accel.y);
						// vel.x is capped at 1.5 toward dir, and a velocity against dir snaps to
						// full speed toward dir: with dir -1, a vel.x of 0.3 becomes -1.5. Zero is
						// left alone, so a sheep that has just turned speeds up again from rest.
						if(vel.x > MAX_VEL && dir == 1)
						{
							vel.x = MAX_VEL;
						}
						if(vel.x < -MAX_VEL && dir == -1)
						{
							vel.x = -MAX_VEL;
						}
						if(vel.x > 0 && dir == -1)
						{
							vel.x = -MAX_VEL;
						}
						if(vel.x < 0 && dir == 1)
						{
							vel.x = MAX_VEL;
						}
						// tryMove works in per-frame displacement, and digging freezes horizontal
						// movement.
						vel.mul(deltaTime);
						if(dig)accel.x = 0;
						if(dig)vel.x = 0;
						tryMove(deltaTime);
						vel.mul(1/deltaTime);
		
					}
		
					if(state == SPAWN && stateTime > 0.4f)
					{
						state = IDLE;
					}
					if(state == DYING && stateTime > 0.4f)
					{
						state = DEAD;
					}
					// A fall faster than 12 units per second, while not flying or climbing, marks
					// a lethal landing; a parachute slows it to 2 instead.
					if(vel.y < -12  && !flying&& !up)
					{
						addMeatOnGround = true;
						if(parachute)
						{
							vel.y = -2;
							map.PlaySound(Map.SOUND_SHEEP);
						}
					}
					// A digging sheep that falls faster than 3 units per second stops digging.
					if(vel.y <-3  && dig)
					{
						dig = false;
						map.PlaySound(Map.SOUND_SHEEP);
						map.PlayMusic(Map.SOUND_DIG, false);
					}
					if(rotation == 0 || rotation == -0.0001f) downAmount = 0;
					stateTime += deltaTime;
					// The else branch runs once a lethal landing has grounded the sheep and the
					// inherited State isn't RUN. A parachute sheep lands unharmed; any other sheep
					// becomes a ghost and leaves meat and a poof.
					if(!(addMeatOnGround == true&&grounded == true) || State == RUN)
					{
					}
					else
					{ 
						if(parachute)
						{
							accel.y = 1;
							addMeatOnGround = false;
							map.PlaySound(Map.SOUND_SHEEP);
						}
						else
						{
							accel.y = 1;
							addMeatOnGround = false;
							isGhost = true;
							map.PlayMusic(Map.SOUND_SHEEP_DEAD, true);
							map.AddMeat(this);
							map.AddPoof(this);
							map.PlaySound(Map.SOUND_SPLAT);
						}
					}
					jumpTimePassed+= deltaTime;
					if( jumpTimePassed > jumpTime && grounded && !dig)	
					{
						
						Jump();
						// The sound plays on the fifth timed jump and then on every fourth. Only
						// then does the count read 4 before the check, and the reset followed by
						// the increment leaves it at 1.
						if(jumpSoundCount >3)
						{
							map.PlaySound(Map.SOUND_SHEEP);
							jumpSoundCount = 0;
						}
						jumpSoundCount++;
						jumpTimePassed = 0;
						jumpTime = 5 + rnd.nextInt(5);
					}
				}
			}
		}
	}

	/**
	 * Adds 3 to vel.y only when the sheep is grounded, not digging and not in a parachute fall;
	 * otherwise it does nothing.
	 */
	public void Jump()
	{
		if (grounded&& !dig && !(parachute && addMeatOnGround)) 
		{
			vel.y += JUMP_VELOCITY;
		}
	}

	/**
	 * On the first call the sheep switches to RUN facing right. Every call then restores accel.x
	 * to 2 toward dir, so turns made elsewhere persist through dir.
	 */
	private void processKeys() 
	{
		if (state != RUN) 
		{
			state = RUN;		
			dir = 1;
			accel.x = dir * ACCELERATION;
		}
		accel.x = dir * ACCELERATION;
	}

	
	/**
	 * Expects vel in per-frame units. Moves x first and resolves walls, then moves y and resolves
	 * floors, sampling tiles afresh before each pass. Bridges and bricks are checked before tiles,
	 * and a hit on either skips the tile check for that axis.
	 */
	private void tryMove(float delta)
	{
		if(!dig)bounds.x += vel.x;
		fetchCollidableRects(true);
		boolean ignoreX = false;
		boolean ignoreY = false;

		for(int i = 0; i < map.bridges.size;i++)
		{
			Bridge bridge = map.bridges.get(i);
			if(bounds.overlaps(bridge.bounds)) 
			{
				// Undoes the x step plus 0.01: a vel.x of 0.025 pushes the sheep back 0.035.
				if(vel.x <0)	bounds.x -= vel.x-0.01f;
				else 	bounds.x = bounds.x-=vel.x+0.01f;
				vel.x = 0;
				ignoreX = true;
				if(dir == 1){dir = -1;	accel.x = ACCELERATION * dir;	}
				else {dir = 1;	accel.x = ACCELERATION * dir;	}
			}
		}
		for(int i = 0; i < map.bricks.size;i++)
		{
			Brick brick = map.bricks.get(i);
			if(bounds.overlaps(brick.bounds)) 
			{
				// A brick counts as a wall only if the overlap remains with bounds lifted 0.1.
				// Otherwise it is only underfoot, so y is restored and the vertical pass handles
				// it.
				float t = bounds.y;
				bounds.y+=0.1f;
				if(bounds.overlaps(brick.bounds))
				{
					if(vel.x <0)	bounds.x -= vel.x-0.01f;
					else 	bounds.x = bounds.x-=vel.x+0.01f;
					vel.x = 0;
					ignoreX = true;
					if(dir == 1){dir = -1;	accel.x = ACCELERATION * dir;	}
					else {dir = 1;	accel.x = ACCELERATION * dir;	}
				}
				else bounds.y = t;
			}
		}
		if(!ignoreX)
		{
			for (int i = 0; i < r.length; i++) 
			{		
				if(t[i] != map.WATER)
				{
					Rectangle rect = r[i];
					if(bounds.overlaps(rect)) 
					{
						if(vel.x <0)	bounds.x -= vel.x-0.01f;
						else 	bounds.x = bounds.x-=vel.x+0.01f;
						vel.x = 0;
						// With shoes, a wall starts a climb instead of a turn.
						if(shoes)
						{
							up = true;
							vel.y = 0;
						}
						else
						{
							if(dir == 1){dir = -1;	accel.x = ACCELERATION * dir;	}
							else {dir = 1;	accel.x = ACCELERATION * dir;	}
						}
					}
				}
			}
		}

		bounds.y += vel.y;
		// A grounded sheep sitting exactly on a whole y is lifted 0.01, and again if y is still
		// whole, with the same amount added to vel.x each time.
		if(grounded && (bounds.y-(int)bounds.y == 0))
		{
			bounds.y += 0.01f;
			vel.x += 0.01f;
			if(bounds.y-(int)bounds.y == 0)
			{
				bounds.y += 0.01f;
				vel.x += 0.01f;
			}
		}

		// Samples again at the new height; false leaves tileStopUp unchanged.
		fetchCollidableRects(false);
		boolean found = false;
		for(int i = 0; i < map.bridges.size;i++)
		{
			Bridge bridge = map.bridges.get(i);
			if(bounds.overlaps(bridge.bounds)) 
			{
				grounded = true;
				state = RUN;
				found = true;
				// Landing on a bridge or brick undoes the y step once and skips the tile checks.
				if(!ignoreY) bounds.y -= vel.y;

				ignoreY = true;
				tileJump = -1;
				rotation = 0;
			}
		}
		for(int i = 0; i < map.bricks.size;i++)
		{
			Brick brick = map.bricks.get(i);
			if(bounds.overlaps(brick.bounds)) 
			{
				grounded = true;
				state = RUN;
				found = true;
				if(!ignoreY) bounds.y -= vel.y;

				ignoreY = true;
				tileJump = -1;
				rotation = 0;
			}
		}
		if(!ignoreY)
		{
			for (int i = 0; i < r.length; i++) 
			{
				if(t[i] != map.WATER)
				{
					Rectangle rect = r[i];
					if(bounds.overlaps(rect)) 
					{
						if(!grounded)rotation = 0;
						grounded = true;
						state = RUN;
						found = true;
						if(dig)
						{
							map.AddDirtBits(bounds);
							map.AddDirtBits(bounds);

							// Digging empties the tile under the sheep in the map grid and tells
							// the renderer, instead of standing on it.
							map.tiles[(int) rect.x][map.tiles[0].length - (int) rect.y-1] = 0;
							map.renderer.AddDugTile((int) rect.x, map.tiles[0].length - (int) rect.y-1);
							// Index 0 is the bottom-left probe, so digging there also clears the
							// tile to its right.
							if(i ==0)
							{
								map.AddDirtBits(bounds);
								map.AddDirtBits(bounds);
								map.tiles[(int) rect.x+1][map.tiles[0].length - (int) rect.y-1] = 0;
								map.renderer.AddDugTile((int) rect.x+1, map.tiles[0].length - (int) rect.y-1);
							}
						} 
						else 
						{
							grounded = true;
							state = RUN;
							found = true;
							// Without digging, the sheep rests 0.01 above the tile's top, or above
							// the top-left tile r[3] if it still overlaps that one.
							bounds.y =  rect.y + rect.height + 0.01f;
							if(bounds.overlaps(r[3])){		bounds.y =  r[3].y + r[3].height + 0.01f;	}
						}
						// A climbing sheep that touches a tile vertically undoes the y step, turns
						// and stops climbing.
						if(shoes&& up)
						{
							bounds.y -= vel.y;
	
							if(dir == 1){dir = -1;	accel.x = 0;	}
							else {dir = 1;	accel.x = 0;	}
							
							grounded = true;
							state = RUN;
							found = true;
							up = false;
							
						}
						vel.y = 0;
					}
				}
			}
		}
		if (!found)
		{
			grounded = false;
		}
		if(grounded)
		{
			rotated = false;
			vel.y = 0;
		}
		// While climbing, a 0 beside the head (the value digging writes into a cleared tile) means
		// the wall has ended, so the sheep stops and steps one tile forward and one up.
		if(up)
		{
			if(tileStopUp == 0)
			{
				grounded = true;
				addMeatOnGround = false;
				vel.y = 0;
				vel.x = 0;
				accel.y = 0;
				accel.x = 0;
				up = false;
				if(dir == -1)
					bounds.x -= 1;
				else 

					bounds.x += 1;
				bounds.y+=1;
			}
		}
		pos.x = bounds.x+bounds.width/2;
		pos.y = bounds.y;
	}
	/**
	 * Cell one column left of the bottom-right probe, refreshed on every sampling; a bridge or
	 * brick landing sets it to -1.
	 */
	int tileJump;
	/**
	 * Cell right of the top-left probe, read only during the horizontal sampling of a climb;
	 * starts at 1.
	 */
	int tileStopUp;
	/**
	 * Water flags for each probe index, reset on every sampling.
	 */
	int[] t;
	/**
	 * Samples the tile at four corner points and fills r[0] to r[3]: bottom-left, bottom-right,
	 * and top-left twice, since p3 and p4 share coordinates. Solid tiles become unit rectangles at
	 * their cell. Other tiles become a zero-size rectangle at (-1,-1), which no sheep inside the
	 * map overlaps.
	 */
	private void fetchCollidableRects (boolean xPos)
	{
		int p1x = (int) (bounds.x);
		int p1y = (int) Math.floor(bounds.y);

		int p4x = (int) (bounds.x);
		int p4y = (int) (bounds.y + bounds.height );

		int p2x = (int) (bounds.x + bounds.width);
		int p2y = (int) Math.floor(bounds.y);

		int p3x = (int) (bounds.x);		
		int p3y = (int) (bounds.y + bounds.height);
		
		int tile1 = map.tiles[p1x][map.tiles[0].length - 1 - p1y];
		int tile2 = map.tiles[p2x][map.tiles[0].length - 1 - p2y];
		int tile3 = map.tiles[p3x][map.tiles[0].length - 1 - p3y];
		int tile4 = map.tiles[p4x][map.tiles[0].length - 1 - p4y];
		tileJump = map.tiles[p2x-1][map.tiles[0].length - 1 - (int) (p2y+0.1f)];
		if(up&&xPos)tileStopUp = map.tiles[p3x+1][map.tiles[0].length - 1 - p3y];
		// isDeadly is tried corner by corner until one returns true, and the result is not kept; a
		// DYING sheep skips these checks.
		if(state != DYING)
		{
			if(map.isDeadly(tile1, this)){}
			else if(map.isDeadly(tile2, this)){}
			else if(map.isDeadly(tile3, this)){}
			else if(map.isDeadly(tile4, this)){}
		}
		t[0] = 0;
		t[1] = 0;
		t[2] = 0;
		t[3] = 0;
		t[4] = 0;
		if (tile1 == map.TILE)
		{
			r[0].set(p1x, p1y, 1, 1);
		}
		else 	
		{
			r[0].set(-1, -1, 0, 0);
			if(tile1 == map.WATER)t[0] = map.WATER;
		}
		if (tile2 == map.TILE) 
		{
			r[1].set(p2x, p2y, 1, 1);
		} 
		else 
		{
			r[1].set(-1, -1, 0, 0);
			if(tile1 == map.WATER)t[1] = map.WATER;

		}
		if (tile3 == map.TILE)
		{
			r[2].set(p3x, p3y, 1, 1);
		}
		else 
		{
			r[2].set(-1, -1, 0, 0);
			if(tile1 == map.WATER)t[2] = map.WATER;

		}
		if (tile4 == map.TILE) 
		{
			r[3].set(p4x, p4y, 1, 1);
		}
		else 
		{
			r[3].set(-1, -1, 0, 0);
			if(tile1 == map.WATER)t[3] = map.WATER;

		}
	}
}
