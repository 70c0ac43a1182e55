package com.selneren.LostSheep;

public class Bridge extends Base
{
	public boolean On = false;
	float stateTime = 0;
	public int leverNumber = 0;
	public float width = 1;
	public float height = 5;
	public float rotation = 1.2f;
	public Bridge(Map map, float x, float y)
	{
		super(map,5);
		
		pos.x = x;
		pos.y = y;
		bounds.width = 1;
		bounds.height = 5;
		bounds.x = pos.x+0.2f;
		bounds.y = pos.y;

		stateTime = 0;
		dir = 1;
		grounded = true;
	}

	/**
	 * Switched on, the bridge lies flat, 5 wide and 1 tall; facing left, it grows leftward, so x
	 * moves back by 4, and forward again when it is switched off.
	 */
	public void SetOn(boolean on)
	{
		boolean wasOn = On;
		On = on;
		if(On)
		{
			if(dir == -1)
			{
				bounds.width = 5;
				if(!wasOn) pos.x = bounds.x -= bounds.width-1;		//adjust start position of bridge
				bounds.height = 1;
			}
			else
			{
				bounds.width = 5;
				bounds.height = 1;
			}
		}
		else
		{
			if(dir == -1 && wasOn) pos.x = (bounds.x += bounds.width-1) - 0.2f;
			bounds.width = 1;
			bounds.height = 5;
		}
	}
	public void update(float deltaTime)
	{
		stateTime += deltaTime;
		if(On)
		{
			rotation +=deltaTime;
			// Rotation rises one unit per second while on and stops at 90.
			if(rotation > 90) rotation = 90;
		}
		
	}
}
