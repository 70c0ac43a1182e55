package com.selneren.LostSheep;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.selneren.LostSheep.screens.GameScreen;
import com.selneren.LostSheep.screens.IntroScreen;

// We pass a context which is the main context of the activity
public class LostSheep extends Game {

	private IntroScreen intro;
	private GameScreen screen;

	public Context _context;
	public ExitListener exitListener;
	private int maxLevels = 40;
	private int unlockedLevel = 40;

	/**
	 * Desktop entry point with an 800 by 480 window. Every level stays unlocked here, so there is
	 * nothing to save; leaving the game closes the window.
	 */
	public static void main(String[] argv) {
		LostSheep game = new LostSheep();
		game.SetExitListener(new ExitListener() {
			public void close(int currentLevel) {
				Gdx.app.exit();
			}

			public void save(int levelToSave) {
			}
		});
		new LwjglApplication(game, "LostSheep", 800, 480, false);
	}

	@Override
	public void create() {
		// The GameScreen must exist first, because IntroScreen takes it.
		screen = new GameScreen(this, 0);
		intro = new IntroScreen(this, screen);

		// The setters may run before create(). Values they stored are applied to the screen here.
		if (exitListener != null) {
			GameScreen.exitListener = exitListener;
		}
		if (_context != null) {
			screen.mainContext = _context;
		}

		screen.maxLevels = maxLevels;
		GameScreen.unlockedLevel = unlockedLevel;

		setScreen(intro);

	}

	public void SetMaxLevels(int levels, int unlockedLevel) {
		this.maxLevels = levels;
		this.unlockedLevel = unlockedLevel;
		// Before create() the screen is null, so values are only stored for create() to apply.
		if (screen != null) {
			screen.maxLevels = levels;
			GameScreen.unlockedLevel = unlockedLevel;
		}

	}

	public void SetContext(Context mainContext) {
		this._context = mainContext;
		if (screen != null) {
			screen.mainContext = mainContext;
		}
	}

	public void SetExitListener(ExitListener listener) {
		this.exitListener = listener;
		if (screen != null) {
			GameScreen.exitListener = exitListener;
		}
	}
}
