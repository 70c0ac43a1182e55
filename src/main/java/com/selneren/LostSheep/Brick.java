package com.selneren.LostSheep;

/**
 * A 1x1 block that sheep and dogs collide with, until a bomb's blast sets isBlown.
 */
public class Brick extends Base
{
	float stateTime = 0;
	public boolean isBlown = false;

	public Brick(Map map, float x, float y)
	{
		super(map, 5);
		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1;
		bounds.height = 1;

		stateTime = 0;
		grounded = true;
	}

	public void update(float deltaTime)
	{
		stateTime += deltaTime;
	}
}
