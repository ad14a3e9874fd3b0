package com.game.transformerrun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches SplashActivity as Android does and lets the main Looper's clock run its frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
	ActivityController<SplashActivity> activity;

	@Before
	public void launch() {
		// The sound engine is shared by every test, so a test that ends muted would otherwise
		// carry the mute into the next one.
		SoundEngine.sharedEngine().unmute();
		// setup() takes the activity through create, start and resume, as a launch does.
		activity = Robolectric.buildActivity(SplashActivity.class).setup();
	}

	@After
	public void close() {
		// Some tests destroy the activity themselves, so it is only torn down here if it is still
		// alive.
		if (!activity.get().isDestroyed())
			activity.pause().stop().destroy();
	}

	static void run(double seconds) {
		// Advances the main Looper's clock and runs every task that falls due. Fractions of a
		// millisecond are cut off, so 1/60 s gives 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets frames run until the condition holds, for at most 3 seconds. */
	static void runUntil(BooleanSupplier condition) {
		// 150 steps of 0.02 s make the 3 s. The condition is checked before each step, so no time
		// passes if it already holds. The loop also ends without failing if the condition never
		// holds.
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++)
			run(0.02);
	}

	/** The layer of the running scene. */
	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static String image(CCNode sprite) {
		return ((CCSprite) sprite).displayedFrame().name;
	}

	static MainMenu toMainMenu() {
		// LaunchTest shows the intro following the splash at about 1.1 s and the menu following
		// the intro before 3.05 s, so 3.1 s lands on the menu.
		run(3.1);
		return (MainMenu) layer();
	}

	/** Presses the main menu's start button and lets the scene switch to the run. */
	static GameMain openRun() {
		((CCMenuItem) toMainMenu().getChildren().get(1).getChildren().get(0)).activate();
		// One short wait lets the scene switch take effect.
		run(0.05);
		return (GameMain) layer();
	}

	/** Opens the run and waits out the ready-go clip. */
	static GameMain startRun() {
		GameMain gm = openRun();
		// The ready-go clip ends between 2.05 s and 2.2 s after the run opens (see
		// startButtonOpensRunThatStartsAfterReadyGo), so 2.3 s is past it.
		run(2.3);
		return gm;
	}

	void touch(int action) {
		View view = ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0);
		// Touch at (100, 100) with both times 0, so every touch looks the same to the game.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
	}
}
