package com.selneren.LostSheep;

/**
 * A piece of dug earth or blown brick: thrown up and to one side, it falls, spins and is removed
 * after a second.
 */
public class TileBits extends Base
{
	static final float GRAVITY = 13f;
	static final float SIDE_VELOCITY = 2f;
	static final float LIFE_TIME = 1.2f;

	float stateTime = 0;
	public int BitType = 0;
	public float JUMP_VELOCITY = 4f;
	public float rotation = 0;

	public TileBits(Map map, float x, float y)
	{
		super(map, 5);
		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 0.5f;
		bounds.height = 0.5f;

		stateTime = 0;
	}

	/**
	 * Throws the bit up at JUMP_VELOCITY and sideways to the left or the right.
	 */
	public void SetDir(boolean left)
	{
		dir = left ? -1 : 1;
		vel.y = JUMP_VELOCITY;
		vel.x = dir * SIDE_VELOCITY;
	}

	public void update(float deltaTime)
	{
		stateTime += deltaTime;
		vel.y -= GRAVITY * deltaTime;
		pos.x += vel.x * deltaTime;
		pos.y += vel.y * deltaTime;
		bounds.x = pos.x;
		bounds.y = pos.y;
		rotation += dir * 360 * deltaTime;
		if (stateTime > LIFE_TIME)
			remove = true;
	}
}
