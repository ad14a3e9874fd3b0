// Stand-in for the cocos2d-android engine (not served by any registry): shows an animation's
// frames in turn on a sprite, the animation's delay each.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	private CCAnimate(CCAnimation animation) {
		super(animation.frames.size() * animation.delay);
		this.animation = animation;
	}

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	@Override
	public void update(float t) {
		int n = animation.frames.size();
		((CCSprite) target).setDisplayFrame(animation.frames.get(Math.min(n - 1, (int) (t * n))));
	}
}
