package com.selneren.LostSheep.screens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selneren.LostSheep.MapRendererLD;

/**
 * A display 320 wide draws with the low definition renderer and its art.
 */
public class SmallScreenTest extends WindowTest {

	@Test
	public void aScreen320WideDrawsWithTheLowDefinitionRenderer() throws Exception {
		GameScreen screen = menu(320, 240);
		assertTrue(screen.renderer instanceof MapRendererLD);
	}
}
