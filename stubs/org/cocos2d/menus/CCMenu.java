// Stand-in for the cocos2d-android engine (not served by any registry): a menu, the layer that
// holds menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends CCLayer {
	private CCMenu() {
	}

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	/** Stacks the items top to bottom, padding apart, centred on the menu's position. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : getChildren())
			height += item.getContentSize().height * item.getScaleY() + padding;
		float y = height / 2;
		for (CCNode item : getChildren()) {
			float h = item.getContentSize().height * item.getScaleY();
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}
}
