// Stand-in for the cocos2d-android engine (not served by any registry): the game's view. It is a
// plain View, not a GL surface; it hands its touches to the touch-enabled layers of the running
// scene.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (CCNode node : CCDirector.sharedDirector().runningNodes()) {
			if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled() || !node.isRunning())
				continue;
			// Moves and cancels reach no layer here, unlike the engine.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
				((CCLayer) node).ccTouchesBegan(event);
			else if (event.getActionMasked() == MotionEvent.ACTION_UP)
				((CCLayer) node).ccTouchesEnded(event);
		}
		return true;
	}
}
