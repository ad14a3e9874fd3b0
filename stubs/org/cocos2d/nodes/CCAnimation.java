// Stand-in for the cocos2d-android engine (not served by any registry): a named list of frames
// shown delay seconds each.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	public final String name;
	public final float delay;
	public final List<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

	private CCAnimation(String name, float delay) {
		this.name = name;
		this.delay = delay;
	}

	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(name, delay);
	}

	public void addFrame(CCSpriteFrame frame) {
		frames.add(frame);
	}
}
