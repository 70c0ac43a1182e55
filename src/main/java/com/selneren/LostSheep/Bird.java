package com.selneren.LostSheep;

/**
 * A black bird. A plain one flies after its bug until it catches it; a bomb bird (Type 150)
 * patrols its stretch of sky and drops a bomb over a live sheep, at most once a reload time. A
 * bird without a bug patrols too.
 */
public class Bird extends Base {
	static final float SPEED = 2f;
	static final float PATROL_RANGE = 8f;
	static final float RELOAD_TIME = 4f;

	float stateTime = 0;
	public Bug target = null;
	float startX;
	float reload = 0;

	public Bird(Map map, float x, float y) {
		super(map, 5);
		startX = pos.x = x;
		pos.y = y;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1.2f;
		bounds.height = 1f;

		stateTime = 0;
	}

	public void makeBombBird() {
		Type = 150;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		reload -= deltaTime;
		if (target != null) {
			chase(deltaTime);
		} else {
			patrol(deltaTime);
		}
		bounds.x = pos.x;
		bounds.y = pos.y;
		if (Type == 150 && reload <= 0) {
			dropBomb();
		}
	}

	private void chase(float deltaTime) {
		float dx = target.pos.x - pos.x;
		float dy = target.pos.y - pos.y;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length > 0.0001f) {
			float step = Math.min(length, SPEED * deltaTime);
			pos.x += dx / length * step;
			pos.y += dy / length * step;
		}
		dir = dx < 0 ? -1 : 1;
		if (bounds.overlaps(target.bounds)) {
			target = map.RemoveBug(target, this);
		}
	}

	private void patrol(float deltaTime) {
		float next = pos.x + dir * SPEED * deltaTime;
		int ahead = (int) (dir == 1 ? next + bounds.width : next);
		if ((next - startX) * dir > PATROL_RANGE || next < 0 || ahead >= map.tiles.length || tileAt(ahead, (int) pos.y) == Map.TILE
				|| tileAt(ahead, (int) (pos.y + bounds.height)) == Map.TILE) {
			dir *= -1;
		} else {
			pos.x = next;
		}
	}

	private void dropBomb() {
		float middle = pos.x + bounds.width / 2;
		for (int i = 0; i < map.sheeps.size; i++) {
			Base sheep = map.sheeps.get(i);
			if (!sheep.isGhost && sheep.bounds.y < pos.y && middle > sheep.bounds.x && middle < sheep.bounds.x + sheep.bounds.width) {
				map.AddBomb(this);
				reload = RELOAD_TIME;
				return;
			}
		}
	}
}
