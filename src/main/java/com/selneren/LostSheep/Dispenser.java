/*
 * Fixed one-by-one rectangle at the given point, with an active flag that starts false.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

public class Dispenser 
{
	Rectangle bounds = new Rectangle();
	boolean active = false;
	public Dispenser(float x, float y)
	{
		bounds.x = x;
		bounds.y = y;
		bounds.width =bounds.height = 1;
	}
}
