/*
 * Starts the app: onCreate makes the window fullscreen, installs a cocos2d GL view, stores the
 * context in Global and shows a RevMob fullscreen ad, and onStart then attaches the director and
 * runs MainScene. MainScene computes Global's screen size and scale factors, which later layers
 * such as Player read. It shows a splash image for one second, then fades to IntroLayer. The pause
 * flag keeps onStart from restarting the director after the activity has been paused.
 */
package com.game.transformerrun;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.revmob.RevMob;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;

public class SplashActivity extends Activity {

	private CCGLSurfaceView mGLSurfaceView;
	private boolean m_bPaused = false;

	public static SplashActivity _instance = null;

	private static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// this line is necessary for creating fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The no-title and fullscreen setup is repeated here. Window features must be requested
		// before setContentView, so this setup comes before the view is set.
		// OpenGL
		// this line is necessary for creating fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake while the game view is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		SplashActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		mGLSurfaceView = new CCGLSurfaceView(this);

		setContentView(mGLSurfaceView);

		Global.setContext(this);

		_instance = this;
		// The ad is created and shown on every onCreate.
		RevMob revmob = RevMob.start(this, REVMOB_APP_ID);
		Global.fullScreen = revmob.createFullscreen(this, null);
		Global.fullScreen.show();
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Only the first start attaches the director and runs the scene; once onPause has set
		// m_bPaused, later starts rely on onResume instead.
		if (!m_bPaused) {

			CCDirector.sharedDirector().attachInView(mGLSurfaceView);
			CCDirector.sharedDirector().setDeviceOrientation(1);
			CCDirector.sharedDirector().setDisplayFPS(false);
			// A frame interval of 1/60 s, about 60 frames per second.
			CCDirector.sharedDirector().setAnimationInterval(1.0f / 60f);

			CCScene scene = MainScene.scene();
			CCDirector.sharedDirector().runWithScene(scene);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Sound and director are paused together here and resumed together in onResume.
		SoundEngine.sharedEngine().pauseSound();
		CCDirector.sharedDirector().onPause();
		m_bPaused = true;
	}

	@Override
	protected void onResume() {

		super.onResume();
		CCDirector.sharedDirector().onResume();
		SoundEngine.sharedEngine().resumeSound();
	}

	@Override
	protected void onDestroy() {

		// Sounds are released before the director is ended.
		SoundEngine.sharedEngine().realesAllSounds();

		super.onDestroy();
		CCDirector.sharedDirector().end();
		mGLSurfaceView.destroyDrawingCache();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	/**
	 * Returns the activity stored in onCreate, or null before onCreate has run.
	 */
	public static SplashActivity getInstance() {

		return _instance;
	}

	static class MainScene extends CCLayer {

		public static MainScene _instance = null;

		public static CCScene scene() {

			CCScene scene = CCScene.node();

			CCLayer layer = new MainScene();

			scene.addChild(layer);

			return scene;
		}

		protected MainScene() {

			// These scale factors are set here, in the first scene run, so that layers built later
			// can read them.
			Global.SCREEN_WIDTH = CCDirector.sharedDirector().winSize().width;
			Global.SCREEN_HEIGHT = CCDirector.sharedDirector().winSize().height;

			// layout scale relative to 480x320
			Global.scaleY = Global.SCREEN_HEIGHT / Global.BASE_HEIGHT;
			Global.scaleX = Global.SCREEN_WIDTH / Global.BASE_WIDTH;

			// image scale relative to 2048x1536 artwork
			Global.imgScaleY = Global.SCREEN_HEIGHT / Global.BASE_IMAGE_HEIGHT;
			Global.imgScaleX = Global.SCREEN_WIDTH / Global.BASE_IMAGE_WIDTH;

			_instance = this;
			Global.isPaused = false;

		};

		public static MainScene getInstance() {
			return _instance;
		}

		@Override
		public void onEnter() {
			super.onEnter();

			float w, h;
			w = CCDirector.sharedDirector().winSize().width;
			h = CCDirector.sharedDirector().winSize().height;
			CCSprite bg = CCSprite.sprite("default.png");
			bg.setPosition(w / 2, h / 2);
			bg.setScaleX(Global.imgScaleX);
			bg.setScaleY(Global.imgScaleY);
			addChild(bg);

			// goToLog runs after a one-second delay.
			schedule("goToLog", 1);
		}

		@Override
		public void draw(GL10 gl) {

		};

		public void goToLog(float f) {

			// Unscheduling first makes goToLog run only once.
			unschedule("goToLog");

			CCScene sc = CCScene.node();
			CCLayer layer = new IntroLayer();
			// IntroLayer is added at z -1 and faded in over 0.5 s.
			sc.addChild(layer, -1);
			CCDirector.sharedDirector().replaceScene(
					new CCFadeTransition(0.5f, sc));

		}

		@Override
		public void onExit() {
			// Children go first so their textures count as unused when the cache is pruned.
			removeAllChildren(true);
			CCTextureCache.sharedTextureCache().removeUnusedTextures();
			super.onExit();
		}

	}

}
