/*
 * Plays levels end to end through the menu and HUD buttons. press turns a HUD rectangle into a
 * button type as GameScreen does, and run steps the map at STEP until a condition holds, so each
 * test waits on outcomes such as win, gameOver or a sheep on a lever rather than on fixed frame
 * counts.
 */
package com.selneren.LostSheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.selneren.LostSheep.screens.GameScreen;

/**
 * The game as a player plays it, on the real level images, through the menu's buttons and Map
 * as GameScreen drives them.
 */
public class PlayTest extends GameTest {

	@Test
	public void continuePlaysTheHighestUnlockedLevel() {
		GameScreen.unlockedLevel = 3;
		// With level 3 unlocked, button 2 answers 17 and is expected to load a level straight from
		// the menu, with two bricks and the bomb item in slot 1.
		assertEquals(17, press(renderer.rectButton2));
		assertFalse(map.menu);
		assertEquals(2, map.bricks.size);
		assertEquals(0xaa0013, map.frame1);
	}

	@Test
	public void levelSelectPagesOpensSlotsAndStartsTheTutorial() {
		GameScreen.unlockedLevel = 22;
		assertEquals(18, press(renderer.rectButton3));
		assertTrue(map.level);
		assertEquals(40, press(renderer.rectNext));
		assertEquals(41, press(renderer.rectBack));
		assertEquals(40, press(renderer.rectNext));
		// On the second page the third slot is refused with -1, while the second starts a level.
		assertEquals(-1, press(renderer.rectLevel3));
		assertEquals(21, press(renderer.rectLevel2));
		assertEquals(1, map.movingSpikes.size);

		// A fresh menu map within the same test, now with only level 1 unlocked.
		menu();
		GameScreen.unlockedLevel = 1;
		press(renderer.rectButton3);
		assertEquals(-1, press(renderer.rectLevel2));
		assertEquals(20, press(renderer.rectLevel1));
		assertEquals(1, map.texts.size);
		assertTrue(renderer.tutorialMode);
		press(renderer.rectMap);
		// The tutorial outlasts two map presses and ends on the third.
		press(renderer.rectMap);
		assertTrue(renderer.tutorialMode);
		press(renderer.rectMap);
		assertFalse(renderer.tutorialMode);
	}

	@Test
	public void sheepReachTheDoorAndTheWinSavesTheNextLevelWhichNextLoads() {
		ExitListener listener = mock(ExitListener.class);
		GameScreen.exitListener = listener;
		GameScreen.unlockedLevel = 1;
		map.SetCameraTarget(20);
		assertEquals(3, map.sheeps.size);
		assertSame(map.sheeps.get(2), map.cameraTarget);
		// run returns as soon as win is set; the win is expected to pause the game and save level
		// 2 through the listener.
		assertTrue(run(40, () -> map.win));
		assertTrue(map.gameOver && map.pause);
		verify(listener).save(2);
		assertEquals(18, press(renderer.rectButton3));
		assertEquals(0xaa0014, map.frame1);
		assertFalse(map.pause);
	}

	@Test
	public void aDropWithoutParachutesFailsAndRestartReloadsTheLevel() {
		map.SetCameraTarget(21);
		// With no parachutes in the slots the drop ends the game without a win; button 3 then
		// reloads with three sheep.
		assertTrue(run(30, () -> map.gameOver));
		assertFalse(map.win);
		assertEquals(18, press(renderer.rectButton3));
		assertFalse(map.gameOver);
		assertEquals(3, map.sheeps.size);
		assertEquals(0xaa0014, map.frame3);
	}

	@Test
	public void theHudSelectsSpeedsUpPausesZoomsAndShowsTheMap() {
		map.SetCameraTarget(27);
		assertEquals(2, press(renderer.rectSheep2));
		assertSame(map.sheeps.get(1), map.cameraTarget);
		assertEquals(6, press(renderer.rectBird));
		assertSame(map.bird, map.cameraTarget);
		assertEquals(11, press(renderer.rectFastForward));
		assertTrue(map.fastforward);
		assertEquals(12, press(renderer.rectPause));
		assertTrue(map.pause);
		assertEquals(16, press(renderer.rectButton1));
		assertFalse(map.pause);

		map.SetCameraTarget(31);
		// A camera is made here since no screen makes one; each double touch toggles the viewport
		// between the original width and twice it.
		renderer.cam = new OrthographicCamera(renderer.tileWidthOriginal, renderer.tileHeightOriginal);
		map.setTouchedDouble();
		assertEquals(renderer.tileWidthOriginal * 2, renderer.cam.viewportWidth, 0);
		map.setTouchedDouble();
		assertEquals(renderer.tileWidthOriginal, renderer.cam.viewportWidth, 0);
		assertEquals(42, press(renderer.rectMap));
		assertTrue(map.mapView);
		assertEquals(map.mapViewRect.width, renderer.cam.viewportWidth, 0);
		map.setTouched(true);
		assertFalse(map.mapView);
	}

	@Test
	public void theBirdCollectsAnUpgradeThatAFrameUsesOnTheSelectedSheep() {
		map.SetCameraTarget(27);
		press(renderer.rectBird);
		assertTrue(run(15, () -> {
			// Touched is sent every frame to keep steering the bird to (29, 20) until its pickup
			// fills slot 3.
			map.Touched(29, 20);
			return map.frame3 == 0xaa0014;
		}));
		press(renderer.rectSheep1);
		assertEquals(9, press(renderer.rectFrame3));
		assertTrue(sheep(0).parachute);
		assertEquals(0, map.frame3);
	}

	@Test
	public void touchingASheepOnALeverLowersItsBridge() {
		map.SetCameraTarget(23);
		assertTrue(run(10, this::onLever));
		// Once a sheep stands on the lever, a touch at (0, 0) switches it, and the camera is
		// expected to take the bridge's own pos object.
		map.Touched(0, 0);
		assertTrue(map.levers.first().On && map.bridges.first().On);
		assertSame(map.bridges.first().pos, map.cameraPos);
		assertTrue(run(40, () -> map.win));
	}

	@Test
	public void theDogKillsSheepUntilItsCageIsArmed() {
		map.SetCameraTarget(24);
		assertTrue(run(40, () -> map.gameOver));
		assertFalse(map.win);
		// Button 3 restarts after the loss; the lever then arms the cage, which must hold the dog
		// until the sheep win.
		press(renderer.rectButton3);
		assertTrue(run(10, this::onLever));
		map.Touched(0, 0);
		assertTrue(map.cages.first().On);
		assertTrue(run(60, () -> map.win));
		assertTrue(map.dogs.first().trapped);
	}

	@Test
	public void aHotVentThrowsSheepUpAndDeepWaterDrownsThem() {
		map.SetCameraTarget(26);
		assertTrue(run(20, () -> sheep(0).flying));
		assertTrue(run(40, () -> map.win));

		map.SetCameraTarget(25);
		// The followed sheep is expected to drown: ghost while State is still 1, with bubbles left
		// behind.
		assertTrue(run(40, () -> map.cameraTarget.isGhost));
		assertEquals(1, map.cameraTarget.State);
		assertTrue(map.bubbles.size > 0);
		assertTrue(run(10, () -> map.gameOver));
		assertFalse(map.win);
	}

	@Test
	public void birdsChaseBugsBombBirdsBombAndThePlayersBirdDiesOnMovingSpikes() {
		map.SetCameraTarget(28);
		assertTrue(run(5, () -> map.bugs.size == 0));
		assertTrue(run(30, () -> map.bombs.size > 0));

		map.SetCameraTarget(29);
		press(renderer.rectBird);
		assertTrue(run(20, () -> {
			// The player's bird is steered to (33, 6) until the moving spikes there end the game.
			map.Touched(33, 6);
			return map.gameOver;
		}));
		assertTrue(map.bird.isGhost);
	}

	@Test
	public void aBombBlowsUpTheBrickWall() {
		map.SetCameraTarget(22);
		Sheep last = sheep(0);
		// Waits until the first sheep walks right on the ground with bounds.x + 2 past 27.3, so
		// the bomb from slot 1 lands by the wall; the 2.7 s fuse blows the bricks within 4 s.
		assertTrue(run(30, () -> last.dir == 1 && last.bounds.x + 2 > 27.3f && last.grounded));
		press(renderer.rectSheep1);
		assertEquals(7, press(renderer.rectFrame1));
		assertEquals(1, map.bombs.size);
		assertTrue(run(4, () -> map.bricks.size == 0));
		assertTrue(map.brickBits.size > 0);
		assertTrue(run(60, () -> map.win));
	}
}
