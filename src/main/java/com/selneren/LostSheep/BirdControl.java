package com.selneren.LostSheep;

/**
 * The bird the player flies (Type 6): it flies to the last touched point at a steady speed,
 * staying inside the map and out of solid tiles.
 */
public class BirdControl extends Base {
	static final float SPEED = 4f;

	float stateTime = 0;
	float targetX, targetY;

	public BirdControl(Map map, float x, float y) {
		super(map, 6);
		targetX = pos.x = x;
		targetY = pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1;
		bounds.height = 1;

		stateTime = 0;
	}

	@Override
	public void MoveTo(float x, float y) {
		targetX = x;
		targetY = y;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (isGhost) {
			return;
		}
		float dx = targetX - pos.x;
		float dy = targetY - pos.y;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length < 0.05f) {
			return;
		}
		if (dx != 0) {
			dir = dx < 0 ? -1 : 1;
		}
		float step = Math.min(length, SPEED * deltaTime);
		// each axis moves on its own, so the bird slides along a wall it meets
		float oldX = pos.x;
		pos.x = Math.max(0, Math.min(map.tiles.length - 1, pos.x + dx / length * step));
		if (inTile()) {
			pos.x = oldX;
		}
		float oldY = pos.y;
		pos.y = Math.max(0, Math.min(map.tiles[0].length - 1, pos.y + dy / length * step));
		if (inTile()) {
			pos.y = oldY;
		}
		bounds.x = pos.x;
		bounds.y = pos.y;
	}

	/**
	 * Whether the bird's cells hold a solid tile. The bird may reach 0.05 into a cell, so it
	 * slides along a tile it only touches.
	 */
	private boolean inTile() {
		for (int x = (int) (pos.x + 0.05f); x <= (int) (pos.x + 0.95f); x++) {
			for (int y = (int) (pos.y + 0.05f); y <= (int) (pos.y + 0.95f); y++) {
				if (tileAt(x, y) == Map.TILE) {
					return true;
				}
			}
		}
		return false;
	}
}
