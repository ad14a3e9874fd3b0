// Stand-in for the cocos2d-android engine (not served by any registry): the scene graph node.
// It draws nothing; it holds the tree, the transform values, the scheduled selectors and the
// actions, which CCDirector's frames step while the node is running.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.Selector;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<Integer> zOrders = new ArrayList<Integer>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	/** Selector name to {interval, seconds since its last call}. */
	private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private CCNode parent;
	private boolean running;
	private boolean visible = true;
	private CGPoint position = CGPoint.ccp(0, 0);
	private float scaleX = 1, scaleY = 1;
	protected CGSize contentSize = CGSize.make(0, 0);

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children stay sorted by z; equal z keeps the order of adding. */
	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < zOrders.size() && zOrders.get(i) <= z)
			i++;
		children.add(i, child);
		zOrders.add(i, z);
		child.parent = this;
		if (running)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		int i = children.indexOf(child);
		if (i < 0)
			return;
		if (running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		children.remove(i);
		zOrders.remove(i);
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
		running = true;
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnterTransitionDidFinish();
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	public boolean isRunning() {
		return running;
	}

	private void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : children)
			child.cleanup();
	}

	public void draw(GL10 gl) {
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.ccp(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	/** Only drawing reads the anchor, and nothing is drawn here. */
	public void setAnchorPoint(CGPoint p) {
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void runAction(CCAction action) {
		actions.remove(action);
		actions.add(action);
		action.startWithTarget(this);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	/** One frame: the due selectors get the seconds since their last call, then the actions step. */
	void tick(float dt) {
		for (String selector : new ArrayList<String>(timers.keySet())) {
			float[] timer = timers.get(selector);
			if (timer == null)
				continue;
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				Selector.call(this, selector, new Class<?>[] { float.class }, elapsed);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
	}
}
