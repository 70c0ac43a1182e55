package com.selneren.LostSheep.screens;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.selneren.LostSheep.ExitListener;
import com.selneren.LostSheep.Map;
import com.selneren.LostSheep.MapRendererBase;
import com.selneren.LostSheep.MapRendererHD;
import com.selneren.LostSheep.MapRendererLD;

public class GameScreen extends SheepScreen implements InputProcessor
{
	public static ExitListener exitListener;
	int level = 1;
	public Context mainContext;

	Map map;
	MapRendererBase renderer;
	boolean exit = false;
	boolean loaded = false;
	
	float deltaTouch = 1;

	static public int unlockedLevel = 20;
	private float ratioX = 1;
	private float ratioY = 1;
	public int maxLevels;
	//This screen runs the game and gathers user input.
	public GameScreen(Game game, int level)
	{
        super(game);
        //Receive the level selected from the menu.
        this.level = level;
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        exit = false;
        // Touches arrive in device pixels, but the game works in an 800x480 space. For example, a
        // width of 1600 gives ratioX 0.5, so a touch at x 1000 maps to 500.
        ratioX = 800.0f / Gdx.graphics.getWidth();
	    ratioY = 480.0f / Gdx.graphics.getHeight();
	    maxLevels = 40;
	}
	
	@Override
	public void show()
	{
	}
	
	
	static public void saveUnlockedLevel(int level)
	{
		unlockedLevel = level;
		if(exitListener != null)
			exitListener.save(unlockedLevel);
	}
	
	public void load()
	{
		LoadLevel();
		map = new Map(level);
		// Only a width of exactly 320 picks the LD renderer. Every other width, smaller or larger,
		// gets HD.
		if(Gdx.graphics.getWidth() == 320) //This drives the primary switch based on the device resolution to pick the HD or LD map.
			renderer = new MapRendererLD(map, unlockedLevel);
		else
			renderer = new MapRendererHD(map, unlockedLevel);
		// With maxLevels 40 this gives 20.
		renderer.maxSeedLevelAmount = maxLevels - 20;
        map.renderer = renderer;
	}
	
	private void LoadLevel()
	{
	}
	
	public void SaveLevel1()
	{
		
	}

	@Override
	public void render(float delta)
	{
		// Once exit is set, render neither updates nor draws again. This stops close being sent on
		// every later frame.
		if(!exit)
		{
			if(map.exit == true)
			{
				if(exitListener != null)
					exitListener.close(unlockedLevel);
				exit = true;
			}
			else
			{
				//Limit the Max delta.
				delta = Math.min(.06f, Gdx.graphics.getDeltaTime());
				// Seconds since the last touchUp. touchUp reads it to detect a double tap.
				deltaTouch += delta;
				//keep map update and render separate again so we can fastforward.
				if(!map.pause)
				{
					// Fast-forward multiplies the capped delta by 4, so one frame advances at most
					// 0.24 s.
					if(map.fastforward)
						map.update(delta*4);
					else
						map.update(delta);
				}
				Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				renderer.render(delta);
			}
		}
	}

	@Override
	public void hide()
	{
		System.out.println("dispose game screen");
		// This needs load() to have run first, because renderer is only created there.
		renderer.dispose();
		if(exitListener != null)
			exitListener.save(unlockedLevel);
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		//What to do when the hardware buttons are touched.
		if(map == null)
			return false;
		if(keycode == Keys.BACK)
		{
			// Back steps out one layer at a time. From the menu it closes the app. From a level
			// screen it returns to the menu. During play it only pauses.
			if(map.pause || map.menu || map.level)
			{
				if(map.menu && !map.level)
				{
					exit = true;
					if(exitListener != null)
						exitListener.close(unlockedLevel);
				}
				else
				{
					map.level = false;
					map.menu = true;
				}
			}
			else
				map.pause = true;
			
			// Back also always leaves map view, whichever branch ran above.
			if(map.mapView)
				map.mapView = false;
			
			return true;
		}
		if(keycode == Keys.MENU)
		{
			map.pause = !map.pause;
			return true;
		}
		return false;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		//This is a very convenient place to check to see if the touch is on the special buttons under the right circumstances
		//If it is, handle this and return true to pre empt any other action.
		//Otherwise, send this touched location back to the map after unprojecting it.
		
		if (map == null || renderer == null) return false;

		//the ints returned from GetPressedButton correpond with the states of the game.
		//returns -1 if no button was pressed.
		int typeRightButton = renderer.GetPressedButton((int)(x*ratioX),  (int)(480-(y*ratioY)));
		int typeLeftButton = renderer.GetPressedButton((int)(pointer*ratioX),  (int)(480-(button*ratioY)));
		// Records the press point so touchDragged can measure movement from here.
		down = true;
		xDown = x;
		yDown = y;
		int type = -1;
		//if both are pressed, the first one is chosen.
		if(typeRightButton != -1)
			type = typeRightButton;
		else if(typeLeftButton != -1)
			type = typeLeftButton;
		
		// Buttons are ignored in map view, so the touch goes on to the map.
		if(type != -1 && !map.mapView)
		{
			map.SetCameraTarget(type);
			return true;
		}
		map.setTouched(true);
		if(x == 0 && pointer != 0)
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(pointer, button, 0);
			renderer.cam.unproject(touchPos);
			map.Touched((int)(touchPos.x*ratioX), (int)(touchPos.y*ratioY));
		}
		else
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(x, y, 0);
			renderer.cam.unproject(touchPos);
			map.Touched((int)(touchPos.x*ratioX), (int)(touchPos.y*ratioY));
		}
		return true;
	}
	boolean down = false;
	int xDown = 0;
	int yDown = 0;
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		if (map == null || renderer == null) return false;
		// Dragging pans only after a touchDown and while no overlay is showing.
		if (!down || map.pause || map.menu || map.gameOver || map.mapView) return false;
		map.freeCam = true;
		if (pointer == 0)
		{
			float xMoveAmount = 25f;
			float yMoveAmount = 25f;
			Vector3 touchPos = new Vector3();
			// X is reversed so the map follows the finger. Dividing by 25 means a 50-pixel drag
			// moves 2 units.
			touchPos.set(xDown - screenX, screenY - yDown, 0);
			map.MoveMap(touchPos.x/xMoveAmount, touchPos.y/yMoveAmount);
			// Reset the anchor so each drag event moves by the step since the last one, not the
			// total.
			xDown = screenX;
			yDown = screenY;
			return true;
		}
		return false;
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if (map == null) return false;
		map.setTouched(false);
		// A second release within 0.3 s counts as a double tap, except in the bottom 80 virtual
		// pixels. With ratioY 0.5 that band is 160 screen pixels.
		if(deltaTouch < .3 && screenY < Gdx.graphics.getHeight() - 80/ratioY)
		{
			// Setting this to 1 stops a third quick tap from counting as another double.
			deltaTouch = 1;
			
			map.setTouchedDouble();
		}
		else
			deltaTouch = 0;
		
		return false;
	}
}
