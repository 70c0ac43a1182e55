/*
 * A 1.5x1.5 entity with its bottom-left corner at the spawn point, marked grounded; its update
 * only accumulates stateTime and never moves it.
 */
package com.selneren.LostSheep;

public class Upgrade extends Base {
	float stateTime = 0f;
	public float width = 1.5f;
	public float height = 1.5f;

	public Upgrade (Map map, float spawnX, float spawnY) {
		super (map, 5);
		pos.x = spawnX;
		pos.y = spawnY;
		bounds.width = width;
		bounds.height = height;
		bounds.x = pos.x;
		bounds.y = pos.y;
		stateTime = 0f;
		this.grounded = true;
	}

	@Override
	public void update(float deltaTime) {
		this.stateTime += deltaTime;
	}
}
