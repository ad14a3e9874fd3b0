// Stand-in for the cocos2d-android engine (not served by any registry): moves a sprite's opacity
// to a value over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCIntervalAction {
	private final int toOpacity;
	private int fromOpacity;

	private CCFadeTo(float duration, int opacity) {
		super(duration);
		toOpacity = opacity;
	}

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		fromOpacity = ((CCSprite) node).getOpacity();
	}

	@Override
	public void update(float t) {
		((CCSprite) target).setOpacity((int) (fromOpacity + (toOpacity - fromOpacity) * t));
	}
}
