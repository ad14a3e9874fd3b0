// Stand-in for the cocos2d-android engine (not served by any registry): an instant action that
// calls the target's named method.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.utils.Selector;

public class CCCallFunc extends CCFiniteTimeAction {
	private final Object callee;
	private final String selector;
	private boolean done;

	private CCCallFunc(Object callee, String selector) {
		super(0);
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		done = false;
	}

	@Override
	public void step(float dt) {
		done = true;
		Selector.call(callee, selector, new Class<?>[0]);
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
