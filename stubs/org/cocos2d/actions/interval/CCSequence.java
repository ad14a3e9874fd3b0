// Stand-in for the cocos2d-android engine (not served by any registry): runs its actions one
// after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int current;
	private boolean started;

	private CCSequence(CCFiniteTimeAction[] actions, float duration) {
		super(duration);
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction a : actions)
			duration += a.getDuration();
		return new CCSequence(actions, duration);
	}

	@Override
	public void startWithTarget(CCNode node) {
		super.startWithTarget(node);
		current = 0;
		started = false;
	}

	/** The action after one that ends starts in the same frame, so an instant one runs at once. */
	@Override
	public void step(float dt) {
		elapsed += dt;
		while (current < actions.length) {
			if (!started) {
				actions[current].startWithTarget(target);
				started = true;
			}
			actions[current].step(dt);
			if (!actions[current].isDone())
				return;
			current++;
			started = false;
			dt = 0;
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
