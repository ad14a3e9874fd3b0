/*
 * Builds a scrolling backdrop in three depths: a fixed image at the bottom, then a back layer and
 * a front layer that each hold two copies of their image side by side. moveWithSpeed slides the
 * back layer by the given speed and the front layer by twice that on each call, which gives the
 * parallax effect. Each layer snaps back to x = 0 once it passes one screen width. All five
 * sprites are also kept in bgImgs so they can be tinted together.
 */
package com.game.transformerrun;

import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Background extends CCLayer {
	CCSprite bgb;
	CCSprite bgf;
	CCLayer bgbLayer;
	CCLayer bgfLayer;
	CCSprite daylight;
	CCSprite staticBG = CCSprite.sprite("background.png");
	Vector<CCSprite> bgImgs = new Vector<CCSprite>();
	int deviceWidth;

	protected Background(){
		staticBG.setScaleX(Global.imgScaleX);
		staticBG.setScaleY(Global.imgScaleY);
		// Offset of the second copy of each tiled image, one base width to the right, so the pair
		// still covers the screen while the layer slides left; at scaleX 2 this is (958, 0).
		CGPoint bgPos = Global.MyCCP(479, 0);
		deviceWidth = (int) Global.SCREEN_WIDTH;
		
		bgImgs.add(staticBG);

		bgbLayer = CCLayer.node();
		bgfLayer = CCLayer.node();
		
		bgb = CCSprite.sprite("bgb.png");
		bgb.setAnchorPoint(CGPoint.ccp(0, 0));
		bgb.setScaleX(Global.imgScaleX);
		bgb.setScaleY(Global.imgScaleY);
		bgbLayer.addChild(bgb);
		bgImgs.add(bgb);
		
		bgb = CCSprite.sprite("bgb.png");
		bgb.setAnchorPoint(CGPoint.ccp(0, 0));
		bgb.setPosition(bgPos);
		bgb.setScaleX(Global.imgScaleX);
		bgb.setScaleY(Global.imgScaleY);
		bgbLayer.addChild(bgb);
		bgImgs.add(bgb);

		bgf = CCSprite.sprite("bgf.png");
		bgf.setScaleX(Global.imgScaleX);
		bgf.setScaleY(Global.imgScaleY);
		bgf.setAnchorPoint(CGPoint.ccp(0, 0));
		bgfLayer.addChild(bgf);
		bgImgs.add(bgf);

		bgf = CCSprite.sprite("bgf.png");
		bgf.setScaleX(Global.imgScaleX);
		bgf.setScaleY(Global.imgScaleY);
		bgf.setAnchorPoint(CGPoint.ccp(0, 0));
		bgf.setPosition(bgPos);
		bgfLayer.addChild(bgf);
		bgImgs.add(bgf);

		staticBG.setAnchorPoint(CGPoint.ccp(0, 0));
		
		bgbLayer.setPosition(Global.MyCCP(-300, 0));

		addChild(staticBG);
		addChild(bgbLayer);
		addChild(bgfLayer);
		
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new Background();
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Draws one random color, with each channel from 0 to 254 because the cast truncates, and
	 * applies it to every sprite in bgImgs so all depths share the tint.
	 */
	public void setColorWithRBG(){
			int RR = (int) (Math.random () * 255);
			int GG = (int) (Math.random () * 255);
			int BB = (int) (Math.random () * 255);
			for(int i=0; i < bgImgs.size(); i++){
				bgImgs.get(i).setColor(ccColor3B.ccc3(RR, GG, BB));
			}
	}
	
	public void moveWithSpeed(float speed){
		// Example: speed 3 moves the back layer 3 units left and the front layer 6 units left on
		// this call.
		bgbLayer.setPosition(CGPoint.ccp(bgbLayer.getPosition().x-(speed*1), bgbLayer.getPosition().y));
		bgfLayer.setPosition(CGPoint.ccp(bgfLayer.getPosition().x-(speed*2), bgfLayer.getPosition().y));
		// Both layers wrap after one screen width and snap to x = 0, dropping the back layer's -300
		// start offset.
		if(bgbLayer.getPosition().x < -deviceWidth)
			bgbLayer.setPosition(CGPoint.ccp(0, 0));
		if(bgfLayer.getPosition().x < -deviceWidth)
			bgfLayer.setPosition(CGPoint.ccp(0, 0));
	}

	@Override
	public void onExit() {
		// Children are removed first so their textures are no longer in use when the cache purge
		// runs.
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
