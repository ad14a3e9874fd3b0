/*
 * Builds the title screen layer in onEnter and routes its two buttons: play fades to the game
 * scene, and the sound button toggles the engine's mute state. The saved CHECKSOUND preference
 * decides, on each entry, which image the sound button shows and whether background music starts.
 * The bgSndImage field ties onEnter to playStopMusic, so the toggle only works after onEnter has
 * built the button.
 */
package com.game.transformerrun;

import com.lorrovik.runner.R;
import com.revmob.RevMob;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class MainMenu extends CCLayer{
	/**
	 * Set in onEnter and swapped by playStopMusic; it stays null until the layer has entered.
	 */
	CCMenuItemImage bgSndImage;
	
	/**
	 * Wraps a fresh MainMenu in its own scene, which is the form replaceScene takes.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new MainMenu();
		scene.addChild(layer);
		return scene;
	}
	

	protected MainMenu() {
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		RevMob.session().showFullscreen(SplashActivity.getInstance());

		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("textureplat.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("clips.plist");
		
		float screenWidth = CCDirector.sharedDirector().winSize().width;
		float screenHeight = CCDirector.sharedDirector().winSize().height;
		
		isTouchEnabled_ = true;
		

		String soundBtnOnFile, soundBtnOffFile;
		
		CCSprite sp = CCSprite.sprite("mainmenu.png");
		sp.setScaleX(Global.imgScaleX);
		sp.setScaleY(Global.imgScaleY);
		
		// Both positions go through Global.MyCCP: (400, 200) for the play menu and (55, 30) for
		// the sound button.
		CGPoint startpos = Global.MyCCP(400, 200);
		CGPoint soundBtnPos = Global.MyCCP(55, 30);
		
		CCMenuItemImage playBtn = CCMenuItemImage.item("start.png", "start.png", this, "playAction");
		playBtn.setScaleX(Global.imgScaleX);
		playBtn.setScaleY(Global.imgScaleY);
		
		soundBtnOnFile = "sound_on.png";
		soundBtnOffFile = "sound_off.png";	
		

		sp.setAnchorPoint(Global.MyCCP(0,0));
		addChild(sp);
		
		CCMenu playMenu = CCMenu.menu(playBtn);
		playMenu.setAnchorPoint(Global.MyCCP(0, 0));
		playMenu.setPosition(startpos);
		addChild(playMenu);
		
		// CHECKSOUND counts as true when it was never saved. When it is on, the button shows
		// sound_on and switches to sound_off while pressed, and the bgm track starts looping. When
		// it is off, the two images are swapped and no music is started.
		if (Global.getSharedPrefers(Global.CHECKSOUND, true)) {
			bgSndImage = CCMenuItemImage.item(soundBtnOnFile, soundBtnOffFile, this, "playStopMusic");
			bgSndImage.setScaleX(Global.imgScaleX);
			bgSndImage.setScaleY(Global.imgScaleY);
			CCMenu bgMusicMenu = CCMenu.menu(bgSndImage);
			bgMusicMenu.setPosition(soundBtnPos);
			addChild(bgMusicMenu);
			
			SoundEngine.sharedEngine().playSound(Global.mContext, R.raw.bgm, true);
		} else {
			bgSndImage = CCMenuItemImage.item(soundBtnOffFile, soundBtnOnFile, this, "playStopMusic");
			bgSndImage.setScaleX(Global.imgScaleX);
			bgSndImage.setScaleY(Global.imgScaleY);
			CCMenu bgMusicMenu = CCMenu.menu(bgSndImage);
			bgMusicMenu.setPosition(soundBtnPos);
			addChild(bgMusicMenu);	
		}
		

	}

	public void showMoreApp(Object sender){
	}

	/**
	 * Fades over 0.6 seconds into a new GameMain scene, which replaces this one and so runs this
	 * layer's onExit.
	 */
	public void playAction(Object sender) {
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.6f, GameMain.scene()));
	}
	
	public void playWithFriendAction(Object sender) {
	}

	
	public void playStopMusic(Object sender) {
		// The button follows the engine's mute state and saves the choice as CHECKSOUND, so the
		// menu shows it when it comes back.
		if (SoundEngine.sharedEngine().isMute()) {
			bgSndImage.setNormalImage(CCSprite.sprite("sound_on.png"));
			SoundEngine.sharedEngine().setSoundVolume(1);
			SoundEngine.sharedEngine().unmute();
			Global.saveSharedPrefers(Global.CHECKSOUND, true);
		} else {
			bgSndImage.setNormalImage(CCSprite.sprite("sound_off.png"));
			SoundEngine.sharedEngine().setSoundVolume(1);
			SoundEngine.sharedEngine().mute();
			Global.saveSharedPrefers(Global.CHECKSOUND, false);
		}
	}

	
	
	/**
	 * Children are removed with cleanup first so their textures lose their references, which lets
	 * removeUnusedTextures free them before the layer detaches.
	 */
	@Override
	public void onExit() {
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
