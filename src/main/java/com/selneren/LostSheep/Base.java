package com.selneren.LostSheep;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Every game object extends Base: position, speed, bounds and the flags Map and the renderers
 * read. BaseUpdate applies the tile rules (water and deadly tiles) that the walkers' own physics
 * leave out.
 */
public abstract class Base {
	public Map map;
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Vector2 accel = new Vector2();
	public Rectangle bounds = new Rectangle();
	// Tile rectangles the walkers collide with, filled by their fetchCollidableRects.
	public Rectangle[] r = {new Rectangle(), new Rectangle(), new Rectangle(), new Rectangle(), new Rectangle()};
	public int dir = 1;
	public int Type;
	// 1 while in water, 0 out of it.
	public int State = 0;
	public boolean grounded = false;
	public boolean dig = false;
	public boolean isGhost = false;
	public boolean addMeatOnGround = false;
	public boolean stop = false;
	public boolean remove = false;
	public boolean flying = false;

	public Base(Map map, int type) {
		this.map = map;
		this.Type = type;
	}

	public abstract void update(float deltaTime);

	/**
	 * Reads the tile under the middle of the object's feet and its head: water makes State 1 and
	 * drowns what water kills once its head is under too; another deadly tile kills at once.
	 */
	public void BaseUpdate(float deltaTime, boolean checkTiles) {
		if (isGhost || remove || !checkTiles)
			return;
		if (grounded)
			flying = false;
		int x = (int) (bounds.x + bounds.width / 2);
		int feet = tileAt(x, (int) Math.floor(bounds.y));
		if (feet == Map.WATER) {
			if (State != 1)
				map.PlaySound(Map.SOUND_SPLASH);
			State = 1;
			if (map.isDeadly(Map.WATER, this)) {
				if (tileAt(x, (int) (bounds.y + bounds.height)) == Map.WATER) {
					map.AddDrownedBubbles(this);
					isGhost = true;
				}
			} else if (MathUtils.random() < deltaTime) {
				map.AddBubbles(this);
			}
		} else {
			State = 0;
			if (map.isDeadly(feet, this)) {
				isGhost = true;
				map.AddMeat(this);
				map.AddPoof(this);
				map.PlaySound(Map.SOUND_SPLAT);
			}
		}
	}

	/**
	 * The tile at world cell (x, y); rows are stored top-down. Outside the grid it is EMPTY.
	 */
	int tileAt(int x, int y) {
		int rows = map.tiles[0].length;
		if (x < 0 || y < 0 || x >= map.tiles.length || y >= rows)
			return Map.EMPTY;
		return map.tiles[x][rows - 1 - y];
	}

	/**
	 * Uses an item (an Upgrade.Type) on this object and returns true when it was used, so Map
	 * empties its slot. The bird takes only bombs.
	 */
	public boolean ActionItem(int item) {
		if (isGhost || item == 0 || item == 0xffffff)
			return false;
		if (item == 0xaa0013) {
			map.AddBomb(this);
			return true;
		}
		if (Type == 6)
			return false;
		if (item == 0xaa0014)
			return map.AddParachutes(this);
		if (item == 0xaa0041)
			return map.AddShoes(this);
		if (!(this instanceof Sheep) || !grounded || stop || dig)
			return false;
		if (item == 0xaa0015) {
			// The stop pose stands the sheep up: the renderer draws it height + 0.3 wide.
			stop = true;
			bounds.width = ((Sheep) this).height + 0.3f;
			return true;
		}
		if (item == 0xaa0040) {
			dig = true;
			map.PlayMusic(Map.SOUND_DIG, true);
			return true;
		}
		return false;
	}

	/**
	 * The touch point in world units. Sheep walk by themselves and ignore it.
	 */
	public void MoveTo(float x, float y) {
	}
}
