package com.selneren.LostSheep.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.selneren.LostSheep.ExitListener;
import com.selneren.LostSheep.MapRendererHD;

/**
 * The desktop start: the intro, then the game screen with the menu level and its panel.
 */
public class StartTest extends WindowTest {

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
	public void exitOnTheMenuAsksTheExitListenerToClose() throws Exception {
		GameScreen screen = menu(800, 480);
		AtomicInteger closed = new AtomicInteger();
		GameScreen.exitListener = new ExitListener() {
			public void close(int currentLevel) {
				closed.set(currentLevel);
			}

			public void save(int levelToSave) {
			}
		};
		// the middle of Exit, in the pixels of the screen the game sees
		int x = 400 * Gdx.graphics.getWidth() / 800, y = 308 * Gdx.graphics.getHeight() / 480;
		assertTrue(onGameThread(() -> screen.touchDown(x, y, 0, 0)));
		for (int i = 0; i < 50 && closed.get() == 0; i++)
			Thread.sleep(100);
		assertEquals(GameScreen.unlockedLevel, closed.get());
	}
}
