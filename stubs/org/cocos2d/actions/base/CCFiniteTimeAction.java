// Stand-in for the cocos2d-android engine (not served by any registry): an action that lasts a
// set number of seconds.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected final float duration;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}
}
