package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrameCache;

/**
 * Builds the action that plays a numbered run of frames from the shared sprite frame cache.
 */
public class CCAnimateSequenceLoader {

	/**
	 * The frames are String.format(format, i) for i = 1 to count, delay seconds each. A frame that
	 * is not loaded fails.
	 */
	public static CCIntervalAction animationWithSpriteSequence(String name, String format, int count, float delay) {
		// A count of 0 or less adds no frame. With a format of "f%04d" and a count of 3, the
		// frames are f0001, f0002 and f0003.
		CCAnimation animation = CCAnimation.animation(name, delay);
		for (int i = 1; i <= count; i++) {
			animation.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format(format, i)));
		}
		return CCAnimate.action(animation);
	}
}
