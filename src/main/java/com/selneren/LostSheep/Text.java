/*
 * A 1x1 map entity whose bottom-left corner sits at the spawn point; its update only delegates to
 * BaseUpdate.
 */
package com.selneren.LostSheep;

public class Text extends Base {
	public float width = 1;
	public float height = 1;
	public float TextType = 0;
	
	public Text (Map map, float spawnX, float spawnY) {
		super (map, 5);
		pos.x = spawnX;
		pos.y = spawnY;
		bounds.x = pos.x;
		bounds.y = pos.y;
		bounds.width = 1;
		bounds.height = 1;
	}
	
	public void update (float time) {
		BaseUpdate(time, true);
	}
}
