// Stand-in for the cocos2d-android engine (not served by any registry): an action that runs over
// its duration; update gets the fraction of it that has passed.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCIntervalAction extends CCFiniteTimeAction {
	protected float elapsed;

	protected CCIntervalAction(float duration) {
		super(duration);
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	public void update(float t) {
	}
}
