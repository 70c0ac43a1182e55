package com.selneren.LostSheep.screens;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.selneren.LostSheep.LostSheep;

/**
 * Starts the game in a real window, which needs a display (xvfb-run where there is none). Each
 * test class runs in a JVM of its own: a second LWJGL window in one JVM reports the display's
 * size as its own.
 */
public abstract class WindowTest {

	class Window extends LwjglApplication {
		Window(LostSheep game, int width, int height) {
			super(game, configuration(width, height));
		}

		void close() throws InterruptedException {
			exit();
			mainLoopThread.join(10000);
		}
	}

	static LwjglApplicationConfiguration configuration(int width, int height) {
		// as LostSheep.main starts it, but leaving the test's JVM running when the window closes
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "LostSheep";
		config.width = width;
		config.height = height;
		config.useGL20 = false;
		config.forceExit = false;
		// a window sets its GL up only where no earlier one is left in Gdx
		Gdx.gl = Gdx.gl10 = null;
		return config;
	}

	LostSheep game = new LostSheep();
	Window window;

	@After
	public void close() throws InterruptedException {
		window.close();
	}

	/** Runs the call on the game's thread, between two frames. */
	<T> T onGameThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	GameScreen menu(int width, int height) throws Exception {
		window = new Window(game, width, height);
		for (int i = 0; i < 300 && !(game.getScreen() instanceof GameScreen); i++)
			Thread.sleep(100);
		GameScreen screen = (GameScreen) game.getScreen();
		assertTrue(onGameThread(() -> screen.map.menu && !screen.map.level && !screen.map.pause));
		return screen;
	}
}
