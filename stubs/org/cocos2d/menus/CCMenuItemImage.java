// Stand-in for the cocos2d-android engine (not served by any registry): a menu item shown by an
// image from the assets.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCSprite normalImage;

	private CCMenuItemImage(CCSprite normal, Object target, String selector) {
		super(target, selector);
		setNormalImage(normal);
	}

	/** Both images must be in the assets; only the normal one is kept, since nothing is drawn. */
	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		CCSprite.sprite(selected);
		return new CCMenuItemImage(CCSprite.sprite(normal), target, selector);
	}

	public void setNormalImage(CCSprite image) {
		normalImage = image;
		contentSize = image.getContentSize();
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}
}
