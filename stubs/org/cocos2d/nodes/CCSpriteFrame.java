// Stand-in for the cocos2d-android engine (not served by any registry): a named image or atlas
// frame that a sprite shows. No pixels are kept, since nothing is drawn.
package org.cocos2d.nodes;

public class CCSpriteFrame {
	public final String name;

	CCSpriteFrame(String name) {
		this.name = name;
	}
}
