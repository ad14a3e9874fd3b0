/*
 * Checks the main menu's layout, its second fullscreen ad, and how the sound button, the saved
 * sound setting and the music go together, including a trip to a run and back.
 */
package com.game.transformerrun;

import static org.junit.Assert.*;

import com.lorrovik.runner.R;
import com.revmob.RevMob;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class MainMenuTest extends GameRun {
	@Test
	public void mainMenuShowsButtonsAndPlaysMusic() {
		MainMenu menu = toMainMenu();
		assertEquals(2, RevMob.session().fullscreensShown);
		// These lookups have no assertions; they run only so the test depends on these frames
		// being in the shared cache.
		CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("d0.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("run0032");
		assertEquals("mainmenu.png", image(menu.getChildren().get(0)));
		assertTrue(menu.getChildren().get(1) instanceof CCMenu);
		// The menu's children are, in order, the background, the start menu and a menu that holds
		// the sound button.
		assertSame(menu.bgSndImage, menu.getChildren().get(2).getChildren().get(0));
		assertEquals("sound_on.png", image(menu.bgSndImage.getNormalImage()));
		assertEquals(Integer.valueOf(R.raw.bgm), SoundEngine.sharedEngine().music);
	}

	@Test
	public void soundSavedOffShowsOffImageAndPlaysNothing() {
		run(1.5);
		// The setting is saved during the splash, before the main menu reads it.
		Global.saveSharedPrefers(Global.CHECKSOUND, false);
		MainMenu menu = toMainMenu();
		assertEquals("sound_off.png", image(menu.bgSndImage.getNormalImage()));
		assertNull(SoundEngine.sharedEngine().music);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		MainMenu menu = toMainMenu();
		menu.bgSndImage.activate();
		assertTrue(SoundEngine.sharedEngine().isMute());
		assertEquals("sound_off.png", image(menu.bgSndImage.getNormalImage()));
		menu.bgSndImage.activate();
		assertFalse(SoundEngine.sharedEngine().isMute());
		assertEquals("sound_on.png", image(menu.bgSndImage.getNormalImage()));
		// Muting before a trip to a run and back must carry over to the new MainMenu's button.
		menu.bgSndImage.activate();
		GameTest.press(openRun().pf.getChildren().get(1), 0);
		menu = (MainMenu) layer();
		assertEquals("sound_off.png", image(menu.bgSndImage.getNormalImage()));
		menu.bgSndImage.activate();
		assertFalse(SoundEngine.sharedEngine().isMute());
	}
}
