// Stand-in for the cocos2d-android engine (not served by any registry): the director. It renders
// nothing; once runWithScene is called it runs a frame every animation interval on the main
// thread's Looper, switching to a replacing scene, then stepping the running scene's selectors
// and actions.
package org.cocos2d.nodes;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector instance;

	private View view;
	private Handler handler;
	private long intervalMillis = 1000 / 60;
	private long lastFrame;
	private CCScene runningScene, nextScene;
	private boolean paused;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (nextScene != null)
				setNextScene();
			if (!paused)
				for (CCNode node : runningNodes())
					if (node.isRunning())
						node.tick(dt);
			handler.postDelayed(this, intervalMillis);
		}
	};

	public static CCDirector sharedDirector() {
		if (instance == null)
			instance = new CCDirector();
		return instance;
	}

	public void attachInView(View v) {
		view = v;
	}

	AssetManager assets() {
		return view.getContext().getAssets();
	}

	/** No device to turn here: the activity's landscape orientation holds. */
	public void setDeviceOrientation(int orientation) {
	}

	/** Nothing is drawn, so there is no FPS overlay to show. */
	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		intervalMillis = Math.max(1, (long) (seconds * 1000));
	}

	public CGSize winSize() {
		DisplayMetrics m = view.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		nextScene = null;
		paused = false;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
		onResume();
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene instanceof CCFadeTransition ? ((CCFadeTransition) scene).inScene : scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	private void setNextScene() {
		CCScene old = runningScene;
		runningScene = nextScene;
		nextScene = null;
		if (old != null)
			old.onExit();
		runningScene.onEnter();
		runningScene.onEnterTransitionDidFinish();
	}

	/** The running scene's nodes, parents first, as they stand now. */
	public List<CCNode> runningNodes() {
		List<CCNode> nodes = new ArrayList<CCNode>();
		if (runningScene != null)
			nodes.add(runningScene);
		for (int i = 0; i < nodes.size(); i++)
			nodes.addAll(nodes.get(i).getChildren());
		return nodes;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void onPause() {
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	public void onResume() {
		if (runningScene == null)
			return;
		onPause();
		// Frames run on the main thread's Looper here, unlike the engine, which steps them on its
		// GL render thread.
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, intervalMillis);
	}

	public void end() {
		onPause();
		if (runningScene != null)
			runningScene.onExit();
		runningScene = nextScene = null;
	}
}
