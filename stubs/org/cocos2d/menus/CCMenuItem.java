// Stand-in for the cocos2d-android engine (not served by any registry): a menu item; activate()
// calls its target's selector with the item as sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.utils.Selector;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public void activate() {
		Selector.call(target, selector, new Class<?>[] { Object.class }, this);
	}
}
