package com.selneren.LostSheep.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.selneren.LostSheep.LostSheep;
import com.selneren.LostSheep.MapRendererHD;
import com.selneren.LostSheep.MapRendererLD;

/**
 * The desktop start in a real window, which needs a display (xvfb-run where there is none): the
 * intro, then the game screen with the menu level and its panel.
 */
public class StartTest {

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

	@Test
	public void theIntroGivesWayToTheMenuWhereSheepAndAChickenWalk() throws Exception {
		GameScreen screen = menu(800, 480);
		assertTrue(screen.renderer instanceof MapRendererHD);
		assertEquals(17, (int) onGameThread(() -> screen.renderer.GetPressedButton(400, 312)));
		float[] start = onGameThread(() -> new float[] {screen.map.sheeps.get(0).pos.x, screen.map.chickens.get(0).pos.x});
		Thread.sleep(3000);
		float[] later = onGameThread(() -> new float[] {screen.map.sheeps.get(0).pos.x, screen.map.chickens.get(0).pos.x});
		assertNotEquals(start[0], later[0], 0.1f);
		assertNotEquals(start[1], later[1], 0.01f);
	}

	@Test
	public void aScreen320WideDrawsWithTheLowDefinitionRenderer() throws Exception {
		GameScreen screen = menu(320, 240);
		assertTrue(screen.renderer instanceof MapRendererLD);
	}
}
