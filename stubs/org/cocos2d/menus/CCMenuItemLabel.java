// Stand-in for the cocos2d-android engine (not served by any registry): a menu item shown by a
// label.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;

public class CCMenuItemLabel extends CCMenuItem {
	private CCMenuItemLabel(CCLabel label, Object target, String selector) {
		super(target, selector);
		addChild(label);
	}

	public static CCMenuItemLabel item(CCLabel label, Object target, String selector) {
		return new CCMenuItemLabel(label, target, selector);
	}
}
