/*
 * Walks the ground under gravity, turning back at a wall or before a ledge, and now and then stops
 * to peck for PECK_TIME seconds with a sound. Each update picks one of falling, pecking or
 * walking, then moves bounds to pos.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.MathUtils;

/**
 * Walks the ground of the menu level, turning at walls and ledges, and now and then stops to
 * peck.
 */
public class Chicken extends Base {
	static final float SPEED = 1f;
	static final float GRAVITY = 13f;
	static final float SIZE = 0.7f;
	static final float PECK_TIME = 1.5f;

	float stateTime = 0;
	public boolean eating = false;
	float eatTime = 0;

	public Chicken(Map map, float x, float y) {
		super(map, 5);
		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = SIZE;
		bounds.height = SIZE;

		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		int middle = (int) (pos.x + SIZE / 2);
		// Tests 0.01 below the feet, so a chicken standing at y=3 reads row 2.
		grounded = vel.y <= 0 && tileAt(middle, (int) Math.floor(pos.y - 0.01f)) == Map.TILE;
		if (!grounded) {
			vel.y -= GRAVITY * deltaTime;
			pos.y += vel.y * deltaTime;
			int y = (int) Math.floor(pos.y);
			if (tileAt(middle, y) == Map.TILE) {
				pos.y = y + 1;
				vel.y = 0;
			}
		} else if (eating) {
			eatTime -= deltaTime;
			eating = eatTime > 0;
		} else if (MathUtils.random() < deltaTime * 0.3f) {
			eating = true;
			eatTime = PECK_TIME;
			map.PlaySound(Map.SOUND_CHICKEN);
		} else {
			float next = pos.x + dir * SPEED * deltaTime;
			int front = (int) (dir == 1 ? next + SIZE : next);
			int y = (int) pos.y;
			// Turns when the cell its front edge enters is solid or has no solid tile under it.
			if (tileAt(front, y) == Map.TILE || tileAt(front, y - 1) != Map.TILE) {
				dir *= -1;
			} else {
				pos.x = next;
			}
		}
		bounds.x = pos.x;
		bounds.y = pos.y;
	}
}
