package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

/**
 * Falls until it rests on a tile or a brick. When its fuse has burnt (the renderer's nine fuse
 * frames of 0.3 s) it explodes: bricks in the blast are blown and every live animal in it dies.
 */
public class Bomb extends Base
{
	static final float GRAVITY = 13f;
	static final float FUSE_TIME = 2.7f;
	static final float REMOVE_TIME = 0.5f;

	float stateTime = 0;
	public boolean exploded = false;

	public Bomb(Map map, float x, float y)
	{
		super(map, 5);
		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1;
		bounds.height = 1;

		stateTime = 0;
	}

	public void update(float deltaTime)
	{
		stateTime += deltaTime;
		if (exploded)
		{
			if (stateTime > FUSE_TIME + REMOVE_TIME)
				remove = true;
			return;
		}
		if (!grounded)
			fall(deltaTime);
		if (stateTime > FUSE_TIME)
			explode();
	}

	private void fall(float deltaTime)
	{
		vel.y -= GRAVITY * deltaTime;
		pos.y += vel.y * deltaTime;
		bounds.y = pos.y;
		int x = (int) (pos.x + 0.5f);
		int y = (int) Math.floor(pos.y);
		if (pos.y < 0 || tileAt(x, y) == Map.TILE)
		{
			land(y + 1);
		}
		for (int i = 0; i < map.bricks.size; i++)
		{
			Brick brick = map.bricks.get(i);
			if (!grounded && bounds.overlaps(brick.bounds))
				land(brick.bounds.y + brick.bounds.height);
		}
	}

	private void land(float y)
	{
		pos.y = bounds.y = y;
		vel.y = 0;
		grounded = true;
	}

	private void explode()
	{
		exploded = true;
		map.PlaySound(Map.SOUND_EXPLOSION);
		// The blast is the area the renderer draws the explosion in.
		Rectangle blast = new Rectangle(pos.x - 1, pos.y, 3, 1.5f);
		for (int i = 0; i < map.bricks.size; i++)
		{
			Brick brick = map.bricks.get(i);
			if (!brick.isBlown && brick.bounds.overlaps(blast))
			{
				map.AddBrickBits(brick, brick.bounds.x < pos.x);
				brick.isBlown = true;
			}
		}
		for (int i = 0; i < map.animals.size; i++)
		{
			Base animal = map.animals.get(i);
			if (!animal.isGhost && animal.bounds.overlaps(blast))
			{
				animal.isGhost = true;
				if (animal instanceof Sheep || animal instanceof Dog)
				{
					map.AddMeat(animal);
					map.AddPoof(animal);
				}
			}
		}
	}
}
