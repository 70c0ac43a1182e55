/*
 * Marks a 1 by 1 unit door area at the given position, with an isLeft flag that starts false.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.math.Rectangle;

public class EndDoor {

    public Rectangle bounds = new Rectangle();
    public boolean isLeft = false;

    public EndDoor(float x, float y) {
        bounds.x = x;
        bounds.y = y;
        bounds.height = 1;
        bounds.width = 1;
    }
}
