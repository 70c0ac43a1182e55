/*
 * A 2 by 1 map object on Base whose bounds sit exactly at its spawn point; it starts grounded and
 * off, update only advances stateTime, and number starts at 0.
 */
package com.selneren.LostSheep;

public class Lever extends Base {

    public boolean On = false;

    // c.position, c.velocity, c.bounds handled by BASE!
    float stateTime = 0;

    int number = 0;

    public float width = 2f;
    public float height = 1f;

    public Lever(Map map, float x, float y) {
        super(map, 5);
        pos.x = x;
        pos.y = y;

        bounds.width = width;
        bounds.height = height;

        bounds.x = pos.x;

        bounds.y = pos.y;

        stateTime = 0;
        grounded = true;
    }

    public void update(float deltaTime) {
        stateTime += deltaTime;
    }
}
