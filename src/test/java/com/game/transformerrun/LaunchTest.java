/*
 * Checks what launching SplashActivity sets up (window flags, context, ad, screen scales) and the
 * scenes that follow one another on the clock. It also checks that pausing the activity holds the
 * music and the frames, and that destroying it releases both.
 */
package com.game.transformerrun;

import static org.junit.Assert.*;

import android.view.Window;
import android.view.WindowManager.LayoutParams;
import com.revmob.RevMob;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class LaunchTest extends GameRun {
	@Test
	public void launchOpensFullscreenWithAdAndSplash() {
		Window window = activity.get().getWindow();
		int flags = LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON;
		// Masking with both flags ignores any other window flags that are set.
		assertEquals(flags, window.getAttributes().flags & flags);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertSame(activity.get().getApplicationContext(), Global.mContext);
		assertEquals(1, RevMob.session().fullscreensShown);
		// Scales divide the screen by 480 by 320 and the image scales by 2048 by 1536; 470 / 480
		// gives about 0.979.
		assertEquals(470f, Global.SCREEN_WIDTH, 0);
		assertEquals(320f, Global.SCREEN_HEIGHT, 0);
		assertEquals(470f / 480, Global.scaleX, 1e-6);
		assertEquals(1f, Global.scaleY, 1e-6);
		assertEquals(470f / 2048, Global.imgScaleX, 1e-6);
		assertEquals(320f / 1536, Global.imgScaleY, 1e-6);
		assertTrue(layer() instanceof SplashActivity.MainScene);
		assertEquals("default.png", image(layer().getChildren().get(0)));
	}

	@Test
	public void splashGoesToIntroThenMainMenu() {
		run(0.9);
		assertTrue(layer() instanceof SplashActivity.MainScene);
		// CHECKSOUND is set to false just before the intro starts, so reading true afterwards
		// shows that the intro stores it.
		Global.saveSharedPrefers(Global.CHECKSOUND, false);
		run(0.2);
		IntroLayer intro = (IntroLayer) layer();
		assertTrue(Global.getSharedPrefers(Global.CHECKSOUND, false));
		assertEquals("splash.png", image(intro.background));
		float x = intro.m_sprNinja.getPosition().x;
		run(0.5);
		assertTrue(intro.m_sprNinja.getPosition().x > x);
		assertTrue(intro.m_sprNinja.getVisible());
		// The intro lasts until about 2.85 seconds from launch, and the main menu follows by 3.05
		// seconds.
		run(1.25);
		assertSame(intro, layer());
		run(0.2);
		assertTrue(layer() instanceof MainMenu);
	}

	@Test
	public void pauseResumeAndDestroyHoldAndReleaseSoundAndDirector() {
		activity.pause();
		assertTrue(SoundEngine.sharedEngine().musicPaused);
		// While paused, frames do not advance, so the splash scene remains after 2 seconds.
		run(2);
		assertTrue(layer() instanceof SplashActivity.MainScene);
		activity.resume();
		assertFalse(SoundEngine.sharedEngine().musicPaused);
		run(1.1);
		assertTrue(layer() instanceof IntroLayer);
		run(2);
		assertEquals(Integer.valueOf(com.lorrovik.runner.R.raw.bgm), SoundEngine.sharedEngine().music);
		activity.pause().stop().destroy();
		// Destroying the activity clears the music and the director's running scene.
		assertNull(SoundEngine.sharedEngine().music);
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}
}
