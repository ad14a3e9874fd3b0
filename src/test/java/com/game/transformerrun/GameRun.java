package com.game.transformerrun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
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
		SoundEngine.sharedEngine().unmute();
		activity = Robolectric.buildActivity(SplashActivity.class).setup();
	}

	@After
	public void close() {
		if (!activity.get().isDestroyed())
			activity.pause().stop().destroy();
	}

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The layer of the running scene. */
	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static String image(CCNode sprite) {
		return ((CCSprite) sprite).displayedFrame().name;
	}
}
