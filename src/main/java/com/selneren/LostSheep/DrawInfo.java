/*
 * Holds an id with a position and size, copied into bounds at construction, so later field edits
 * don't move bounds.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

public class DrawInfo {
	int ID = 0;
	float PosX = 0;
	float PosY = 0;
	float Width = 0;
	float Height = 0;
	Rectangle bounds;
	
	public DrawInfo(int id, float posX, float posY, float width, float height) {
		ID=id;
		PosX=posX;
		PosY=posY;
		Width=width;
		Height=height;
		bounds = new Rectangle(posX, posY, width, height);
	}

}
