package com.selneren.LostSheep;

import com.badlogic.gdx.math.MathUtils;

/**
 * Rises and drifts; removed once out of the water or after a short while. Map writes MAX_VEL
 * (the rising speed) and JUMP_VELOCITY (the drift) after each new bubble, and the next one reads
 * them.
 */
public class Bubble extends Base {
	static final float LIFE_TIME = 2f;
	static float JUMP_VELOCITY = 0f;
	static float MAX_VEL = 0f;

	float stateTime = 0;

	public Bubble(Map map, float x, float y, boolean left) {
		super(map, 5);

		pos.x = x;
		pos.y = y;

		bounds.width = 0.3f;
		bounds.height = 0.3f;
		bounds.x = pos.x;
		bounds.y = pos.y;

		stateTime = 0;
		dir = left ? -1 : 1;
		vel.y = MAX_VEL;
		vel.x = JUMP_VELOCITY;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		pos.y += vel.y * deltaTime;
		// the drift swings from side to side as the bubble rises
		pos.x += dir * vel.x * MathUtils.sin(stateTime * 6) * deltaTime;
		bounds.x = pos.x;
		bounds.y = pos.y;
		if (stateTime > LIFE_TIME || tileAt((int) pos.x, (int) pos.y) != Map.WATER) {
			remove = true;
		}
	}
}
