package com.selneren.LostSheep;

/**
 * A cage over a dog's path. Its lever sets On, and an On cage traps the dog that meets it, so
 * bounds are large enough to hold a dog's trappedBounds.
 */
public class Cage extends Base
{
	public boolean On = false;
	float stateTime = 0;
	public int leverNumber = 0;

	public Cage(Map map, float x, float y)
	{
		super(map, 5);

		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 3;
		bounds.height = 2.5f;

		stateTime = 0;
		grounded = true;
	}

	public void update(float deltaTime)
	{
		stateTime += deltaTime;
	}
}
