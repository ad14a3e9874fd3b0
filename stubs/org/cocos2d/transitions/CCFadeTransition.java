// Stand-in for the cocos2d-android engine (not served by any registry): a fade between scenes.
// Nothing is drawn, so it fades nothing: the director switches straight to the scene it carries.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
	public final CCScene inScene;

	/**
	 * The duration is ignored, unlike the engine, which fades over it.
	 */
	public CCFadeTransition(float duration, CCScene scene) {
		inScene = scene;
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(duration, scene);
	}
}
