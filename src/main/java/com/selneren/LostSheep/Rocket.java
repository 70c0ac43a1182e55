package com.selneren.LostSheep;

import com.badlogic.gdx.math.Vector2;

/**
 * A rocket that flies along vel from its pad until it meets a solid tile, then explodes and is
 * removed. No level makes one yet.
 */
public class Rocket extends Base {
	static final float EXPLODE_TIME = 0.6f;

	float stateTime = 0;
	// 0 while flying, 1 while exploding
	public int state = 0;
	public Vector2 startPos = new Vector2();

	public Rocket(Map map, float x, float y) {
		super(map, 5);
		startPos.x = pos.x = x;
		startPos.y = pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1;
		bounds.height = 1;

		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (state == 0) {
			pos.x += vel.x * deltaTime;
			pos.y += vel.y * deltaTime;
			bounds.x = pos.x;
			bounds.y = pos.y;
			if (tileAt((int) (pos.x + 0.5f), (int) (pos.y + 0.5f)) == Map.TILE) {
				state = 1;
				stateTime = 0;
			}
		} else if (stateTime > EXPLODE_TIME) {
			remove = true;
		}
	}
}
