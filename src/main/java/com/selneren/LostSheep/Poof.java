/*
 * A short-lived 1 by 1 effect on Base that flags itself for removal once its stateTime passes half
 * a second; update here only counts time and never moves it.
 */
package com.selneren.LostSheep;

public class Poof extends Base {
	static final float ACCELERATION = 0;
	static final float GRAVITY = 13f;
	static final float DAMP = 0.90f;
	static float JUMP_VELOCITY = 0f;
	static float MAX_VEL = 0f;

	static final int LEFT = -1;
	static final int RIGHT = 1;

	// Different Types of meat
	public static int TYPE_MEAT_1 = 0;
	public static int TYPE_MEAT_2 = 1;

	public boolean isSmall = false;

	float stateTime = 0;
	public float width = 2f;
	public float height = 1.2f;
	public int type=TYPE_MEAT_1;

	public Poof(Map map, float x, float y) {
		super(map, 5);

		pos.x = x;
		pos.y = y;

		bounds.width = 1;
		bounds.height = 1;

		bounds.x = pos.x + 0.2f;

		bounds.y = pos.y;

		stateTime = 0;
		// vel.y starts at JUMP_VELOCITY, which is 0 here.
		vel.y = JUMP_VELOCITY;
		grounded = true;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		// the poof disappears after half a second
		if (stateTime>0.5f) {
			// Removal is flagged on the first update past 0.5 s; at 60 frames per second that is
			// about the 31st.
			remove = true;
		}
		
		if (vel.y == 0) {

		}
	}

}
