/*
 * Everything is built once in the constructor rather than in onEnter, so creating the layer
 * already lays out its background and two menus. Resume and new game both take the layer off its
 * parent, clear Global.isPaused and restart the director, and new game then fades back to the main
 * menu. The sound items mute or unmute the shared engine and save CHECKSOUND, the flag MainMenu
 * reads to pick its sound button image and to decide whether to start music.
 */
package com.game.transformerrun;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;

/**
 * Pause overlay offering resume or new game, with sound on and off items below them.
 */
public class OptionMenu extends CCLayer {
	/**
	 * The screen size is cast to int once, so the halving and quartering below are integer
	 * divisions; a width of 481 centres at 240.
	 */
	int screenWidth = (int) Global.SCREEN_WIDTH;
	int screenHeight = (int) Global.SCREEN_HEIGHT;
	
	CCMenu mainMenu, soundMenu;
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new OptionMenu();
		scene.addChild(layer);
		return scene;
	}
	
	protected OptionMenu()
	{
		CCSprite theBackground = CCSprite.sprite("menu_background.png");
		addChild(theBackground);
		theBackground.setPosition(screenWidth/2, screenHeight/2);
        theBackground.setScaleX(Global.imgScaleX);
        theBackground.setScaleY(Global.imgScaleY);
		
		
		// Each item uses the same image for its normal and pressed states, so pressing shows no
		// visual change.
		CCMenuItemImage resumeButton = CCMenuItemImage.item("resumegame.png", "resumegame.png", this, "resumeGame");
		resumeButton.setScaleX(Global.imgScaleX);
		resumeButton.setScaleY(Global.imgScaleY);
		
		CCMenuItemImage newButton = CCMenuItemImage.item("newgame.png", "newgame.png", this, "newGame");
		newButton.setScaleX(Global.imgScaleX);
		newButton.setScaleY(Global.imgScaleY);
		
		CCMenuItemImage soundon = CCMenuItemImage.item("sound_on.png", "sound_on.png", this, "turnSoundOn");
		soundon.setScaleX(Global.imgScaleX);
		soundon.setScaleY(Global.imgScaleY);
		
		CCMenuItemImage soundoff = CCMenuItemImage.item("sound_off.png", "sound_off.png", this, "turnSoundOff");
		soundoff.setScaleX(Global.imgScaleX);
		soundoff.setScaleY(Global.imgScaleY);

		mainMenu = CCMenu.menu(resumeButton, newButton);
		mainMenu.setPosition(screenWidth/2, screenHeight/2);
		// The items are stacked around the menu's position with 2 points of padding between them.
		mainMenu.alignItemsVertically(2);
		
		addChild(mainMenu);

		// The sound items stack in the lower quarter of the screen, below resume and new game.
		soundMenu = CCMenu.menu(soundon, soundoff);
		soundMenu.setPosition(screenWidth/2, screenHeight/4);
		soundMenu.alignItemsVertically(2);
		addChild(soundMenu);
	}
	
	public void resumeGame(Object sender)
	{
		// Passing false removes the layer without cleanup, leaving its children and actions in
		// place, before the game is unpaused.
		removeFromParentAndCleanup(false);
		Global.isPaused = false;
		CCDirector.sharedDirector().resume();
	}
	public void newGame(Object sender)
	{
		removeFromParentAndCleanup(false);
		Global.isPaused = false;
		// The director is resumed before replaceScene so that the one-second fade runs instead of
		// sitting on a paused director.
		CCDirector.sharedDirector().resume();
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(1f, MainMenu.scene()));
	}
	public void turnSoundOn (Object sender){
		SoundEngine.sharedEngine().unmute();
		Global.saveSharedPrefers(Global.CHECKSOUND, true);
	}
		
	public void turnSoundOff(Object sender){
		SoundEngine.sharedEngine().setSoundVolume(1);
		SoundEngine.sharedEngine().mute();
		Global.saveSharedPrefers(Global.CHECKSOUND, false);
	}

	@Override
	public void onExit() {
		// Selectors are unscheduled first, then the children are dropped with cleanup and any
		// textures nothing references any more are freed.
		unscheduleAllSelectors();
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}

	
}
