package com.selneren.LostSheep;

import com.badlogic.gdx.math.MathUtils;

/**
 * A bug that flits about the place it was put, until a bird catches it.
 */
public class Bug extends Base {
	static final float RANGE = 0.5f;

	float stateTime = 0;
	public float width = 0.15f;
	public float height = 0.22f;
	float homeX, homeY;

	public Bug(Map map, float x, float y) {
		super(map, 5);
		homeX = pos.x = x;
		homeY = pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = width;
		bounds.height = height;

		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		// two sines at different speeds give a wandering loop around home
		pos.x = homeX + RANGE * MathUtils.sin(stateTime * 3.1f) * MathUtils.cos(stateTime * 1.3f);
		pos.y = homeY + RANGE * MathUtils.sin(stateTime * 2.3f);
		bounds.x = pos.x;
		bounds.y = pos.y;
	}
}
