package com.selneren.LostSheep;

/**
 * Patrols to and fro along the stretch of floor or wall it stands on. init() finds that surface
 * once the level's tiles are all read: angle 0 on a floor, -90 with the wall on its left and 90
 * with the wall on its right.
 */
public class MovingSpikes extends Base {
	static final float SPEED = 2f;

	float stateTime = 0;
	public float angle = 0;
	float min, max;

	public MovingSpikes(Map map, float x, float y) {
		super(map, 5);
		pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1;
		bounds.height = 1;

		stateTime = 0;
		min = max = x;
	}

	public void init() {
		int x = (int) pos.x;
		int y = (int) pos.y;
		if (tileAt(x, y - 1) == Map.TILE) {
			angle = 0;
			int left = x, right = x;
			while (tileAt(left - 1, y) != Map.TILE && tileAt(left - 1, y - 1) == Map.TILE) left--;
			while (tileAt(right + 1, y) != Map.TILE && tileAt(right + 1, y - 1) == Map.TILE) right++;
			min = left;
			max = right;
		} else if (tileAt(x - 1, y) == Map.TILE || tileAt(x + 1, y) == Map.TILE) {
			int wall = tileAt(x - 1, y) == Map.TILE ? -1 : 1;
			angle = wall * 90;
			int bottom = y, top = y;
			while (tileAt(x, bottom - 1) != Map.TILE && tileAt(x + wall, bottom - 1) == Map.TILE) bottom--;
			while (tileAt(x, top + 1) != Map.TILE && tileAt(x + wall, top + 1) == Map.TILE) top++;
			min = bottom;
			max = top;
		}
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		float p = (angle == 0 ? pos.x : pos.y) + dir * SPEED * deltaTime;
		if (p > max) {
			p = max;
			dir = -1;
		} else if (p < min) {
			p = min;
			dir = 1;
		}
		if (angle == 0) {
			pos.x = p;
		} else {
			pos.y = p;
		}
		bounds.x = pos.x;
		bounds.y = pos.y;
	}
}
