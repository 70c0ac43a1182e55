/*
 * Marker fixed at a grounded point; each update moves its extraPos offset up and down between 0
 * and just over 0.5, at one unit per second.
 */
package com.selneren.LostSheep;

public class Arrow extends Base
{
	float stateTime = 0;
	public float extraPos = 0;
	boolean up = true;
	public Arrow(Map map, float x, float y)
	{
		super(map,5);
		
		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;

		stateTime = 0;
		grounded = true;
	}

	public void update(float deltaTime)
	{
		stateTime += deltaTime;
		if(up)
		{
			extraPos+= deltaTime;
			if(extraPos > 0.5f)	up = false;
		}
		else
		{
			extraPos-= deltaTime;
			if(extraPos < 0)	up = true;
		}
	}
}
