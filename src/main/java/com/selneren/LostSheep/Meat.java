package com.selneren.LostSheep;

/**
 * A piece of what a killed animal leaves: it flies out to one side, falls, lands and is removed
 * after a few seconds. Map writes MAX_VEL and JUMP_VELOCITY after each new piece, and the next
 * one reads them.
 */
public class Meat extends Base {
	static final float GRAVITY = 13f;
	static final float LIFE_TIME = 4f;
	static float JUMP_VELOCITY = 0f;
	static float MAX_VEL = 0f;

	// Different Types of meat
	public static int TYPE_MEAT_1 = 0;
	public static int TYPE_MEAT_2 = 1;

	float stateTime = 0;
	public int type = TYPE_MEAT_1;

	public Meat(Map map, float x, float y, boolean left) {
		super(map, 5);

		pos.x = x;
		pos.y = y;

		bounds.width = 0.7f;
		bounds.height = 0.7f;
		bounds.x = pos.x;
		bounds.y = pos.y;

		stateTime = 0;
		dir = left ? -1 : 1;
		type = left ? TYPE_MEAT_1 : TYPE_MEAT_2;
		vel.x = dir * MAX_VEL;
		vel.y = JUMP_VELOCITY;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (stateTime > LIFE_TIME) {
			remove = true;
		}
		if (grounded) {
			return;
		}
		vel.y -= GRAVITY * deltaTime;
		pos.x += vel.x * deltaTime;
		pos.y += vel.y * deltaTime;
		int y = (int) Math.floor(pos.y);
		if (vel.y < 0 && (pos.y < 0 || tileAt((int) (pos.x + bounds.width / 2), y) == Map.TILE)) {
			// landed on the tile below
			pos.y = y + 1;
			vel.x = vel.y = 0;
			grounded = true;
		}
		bounds.x = pos.x;
		bounds.y = pos.y;
	}
}
