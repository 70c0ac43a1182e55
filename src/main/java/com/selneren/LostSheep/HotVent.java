/*
 * A static 1 by 1 map object on Base, placed 0.2 right of its spawn x and grounded from the start;
 * update only advances stateTime, and On starts false.
 */
package com.selneren.LostSheep;

public class HotVent extends Base {

    public boolean On = false;

    // c.position, c.velocity, c.bounds handled by BASE!
    float stateTime = 0;

    public float width = 2f;
    public float height = 1.2f;

    public HotVent(Map map, float x, float y) {
        super(map, 5);
        pos.x = x;
        pos.y = y;

        bounds.width = 1;
        bounds.height = 1;

        bounds.x = pos.x + 0.2f;

        bounds.y = pos.y;

        stateTime = 0;
        grounded = true;
    }

    public void update(float deltaTime) {
        stateTime += deltaTime;
    }

}
