/*
 * Runs one round of the runner game. It assembles the background, platform, player and HUD, then
 * plays a ready-go animation whose end callback starts a per-frame loop. On each tick the loop
 * updates the player, scrolls the background and platform by the player's speed, adds to the
 * distance and refreshes the running score. Touches drive the player through its numeric state: -1
 * blocks input, a tap jumps from 0, and releasing the touch turns 1 into 2. The platform and the
 * player are given references to this layer and to each other, and a round ends with a score
 * screen and a retry menu.
 */
package com.game.transformerrun;

import android.view.MotionEvent;

import com.revmob.RevMob;

import java.util.Vector;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimateSequenceLoader;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameMain extends CCLayer {

	Background bg;
	Platform pf;
	Player player;

	CCSprite ob;
	CCAnimation ani;
	
	float speed;
	int dis;
	
	/**
	 * Every sprite listed here is removed from this layer both on game over and on exit.
	 */
	Vector<CCSprite> array = new Vector<CCSprite>();

	CCSprite gameOverSprite = CCSprite.sprite("gameover.png");	// restart,replay
	CCSprite levelUp;
	CCLabel disText;
	CCLabel coinText;
	CCLabel levelText;
	CCLabel totalScoreText;
	CCMenu OneMoreTryMenu;
	CCLabel bestScore;
	CCLabel runTimeBestScore;
	
	boolean stopGame;
	boolean isEnemyAdded;
	
	
	CCSequence readyGoClipAction;
	CCSprite readyGoClip;
	
	CCRepeatForever loopCoinBig;
	CCSprite coinBigClip;
	
	CCLabel runTimeDisText;
	CCLabel runTimeCoinText;
	CCLayer disCMC;

	CCLabel lastScore;
	
	
	/**
	 * Gates jumping: taps do nothing until the ready-go animation has called startGame.
	 */
	boolean readyGoClipIsFinished = false;
	

	protected GameMain() {
		gameOverSprite.setScaleX(Global.imgScaleX);
		gameOverSprite.setScaleY(Global.imgScaleY);
		
		levelUp = CCSprite.sprite("imgs/flash.png");
		levelUp.setScaleX(Global.scaleX);
		levelUp.setScaleY(Global.scaleY);
		
		CGPoint disTextPos = Global.MyCCP(260, 143);
		CGPoint coinTextPos = Global.MyCCP(260, 123);
		CGPoint levelTextPos = Global.MyCCP(260, 103);
		CGPoint totalScoreTextPos = Global.MyCCP(270, 76);

		CGPoint coinBigClipPos = Global.MyCCP(430, 260);

		CGPoint runTimeCoinTextPos = Global.MyCCP(420, 270);

		// The font size grows with the horizontal scale, e.g. 13 at scaleX 1 and 26 at scaleX 2.
		float FontSize = 13 * Global.scaleX;

		CGPoint runTimeDistPos = Global.MyCCP(200, 311);
		
		CGPoint lastScoreTxtPos = Global.MyCCP(150, 300);

		gameOverSprite.setVisible(false);
		
		disText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize);
		disText.setAnchorPoint(CGPoint.ccp(0, 0));
		disText.setPosition(disTextPos);
		disText.setColor(ccColor3B.ccc3(255, 0, 0));
		
		coinText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize);
		coinText.setAnchorPoint(CGPoint.ccp(0, 0));
		coinText.setPosition(coinTextPos);
		coinText.setColor(ccColor3B.ccc3(255, 0, 0));
		
		levelText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize);
		levelText.setAnchorPoint(CGPoint.ccp(0, 0));
		levelText.setPosition(levelTextPos);
		levelText.setColor(ccColor3B.ccc3(255, 0, 0));

		
		totalScoreText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize);
		totalScoreText.setPosition(totalScoreTextPos);
		totalScoreText.setColor(ccColor3B.ccc3(255, 0, 0));

		
		disText.setVisible(false);
		coinText.setVisible(false);
		levelText.setVisible(false);
		totalScoreText.setVisible(false);
		
		// The frame plists have to be loaded before the animations further down are built from
		// their frame names.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("first.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("falljump1.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("falljump2.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("cointt.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("cointtbig.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("readygo.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("hitSprite.plist");
		
		gameOverSprite.setAnchorPoint(CGPoint.ccp(0,0));
		
		this.setIsTouchEnabled(true);

		stopGame = false;

		// ############################# background ######################
		bg = new Background();
		addChild(bg);
		
		// The platform and the player get references to this layer and to each other before they
		// are added, and the player starts standing at Player.initX() on the platform's safe
		// height.
		pf = new Platform();

		pf.gm = this;
		addChild(pf);

		// ############################# player ######################
		player = new Player();
		player.platformAcc = pf;
		player.setPosition(CGPoint.ccp(Player.initX(), pf.getSafeY()));
		player.gm = this;
		player.gotoAndStop("stand");
		pf.player = player;
		addChild(player);
		// ############################# the front stage ######################
		
		addChild(gameOverSprite);
		

		addChild(disText);
		addChild(coinText);
		addChild(levelText);
		addChild(totalScoreText);
		
		// Plays 55 frames at 0.04 s each (2.2 s) and then calls startGame by name, so that method
		// must stay public and keep exactly that name.
		readyGoClipAction = CCSequence.actions(CCAnimateSequenceLoader.animationWithSpriteSequence("ReadyGo","readyGo%04d",55, 0.04f), CCCallFunc.action(this, "startGame"));
				
		readyGoClip = CCSprite.sprite("readyGo0001.png");
		readyGoClip.setScaleX(Global.scaleX);
		readyGoClip.setScaleY(Global.scaleY);
		readyGoClip.setPosition(CGPoint.ccp(Global.SCREEN_WIDTH / 2, Global.SCREEN_HEIGHT / 2));
		addChild(readyGoClip);
		readyGoClip.runAction(readyGoClipAction);
		
		
		// ########### Coin and Coin ##########
		loopCoinBig = CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("CoinBig", "coinBig%04d.png", 7, 0.3f));

		// disCMC groups the in-run HUD (coin icon, score, last label and coin count) so it can be
		// shown or hidden as a unit.
		disCMC = CCLayer.node();
		addChild(disCMC);

		coinBigClip = CCSprite.sprite("coin_big0001.png");
		coinBigClip.setScaleX(Global.scaleX);
		coinBigClip.setScaleY(Global.scaleY);
		coinBigClip.setAnchorPoint(CGPoint.ccp(0, 0));
		coinBigClip.setPosition(coinBigClipPos);
		disCMC.addChild(coinBigClip);
		coinBigClip.runAction(loopCoinBig);
		

		runTimeDisText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize);
		runTimeDisText.setAnchorPoint(CGPoint.ccp(0, 1));
		runTimeDisText.setPosition(runTimeDistPos);
		disCMC.addChild(runTimeDisText);

		lastScore = CCLabel.makeLabel("LAST", "jersey_m54.ttf", FontSize);
		lastScore.setPosition(lastScoreTxtPos);
		disCMC.addChild(lastScore);
		
		runTimeCoinText =  CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize);
		runTimeCoinText.setAnchorPoint(CGPoint.ccp(1, 0));
		runTimeCoinText.setPosition(runTimeCoinTextPos);
		disCMC.addChild(runTimeCoinText);

		
		levelUp.setAnchorPoint(CGPoint.ccp(0, 0));
		levelUp.setVisible(false);
		
		addChild(levelUp);
		
		
	}
	
	
	/**
	 * Refreshes only the in-run coin count, taken from the platform's counter.
	 */
	public void updateScore() {
		runTimeCoinText.setString(String.format("%d",pf.coinsNum));
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new GameMain();
		scene.addChild(layer);
		return scene;
	}
	
	/**
	 * Builds the retry menu on the game-over sprite but keeps it hidden until showGameOver reveals
	 * it, so this must have run before a round ends.
	 */
	@Override
	public void onEnterTransitionDidFinish() {
		
		CGPoint pos = Global.MyCCP(450, 70);
		int font = 80;
		CCLabel OneMoreTryText = CCLabel.makeLabel("Tap To Retry", "jersey_m54.ttf", font*Global.scaleX);
		CCMenuItemLabel OneMoreTryBtn = CCMenuItemLabel.item(OneMoreTryText, this, "oneMoreTryAction");
		OneMoreTryMenu = CCMenu.menu(OneMoreTryBtn);
		OneMoreTryMenu.setPosition(pos);
		gameOverSprite.addChild(OneMoreTryMenu);
		OneMoreTryMenu.setVisible(false);
		OneMoreTryText.setColor(ccColor3B.ccc3(255, 255, 0));
		readyGoClipIsFinished = false;
		
		super.onEnterTransitionDidFinish();
	}

	/**
	 * Called at the end of the ready-go sequence: it unlocks jumping, resets the distance, puts
	 * the player in the run state and schedules loop for every frame.
	 */
	public void startGame(){
		readyGoClipIsFinished = true;
		dis = 0;
		disCMC.setVisible(true);
		player.state = 0; // start to run
		player.gotoAndStop("run");
		schedule("loop");
		
	}
	
	/**
	 * Shows the ads, fills in and reveals the result labels, hides the in-run HUD, stops the loop
	 * and shows the retry menu. Example: 4 coins, distance 250 and level 2 give 4*30 + 250 + 2*500
	 * = 1370, and the distance label reads 2.500000.
	 */
	public void showGameOver(){
		Global.fullScreen.show();
		RevMob.session().showFullscreen(SplashActivity.getInstance());
		for(CCSprite sp: array){
			removeChild(sp, true);
		}
		coinText.setString(String.format("%d", pf.coinsNum));
		disText.setString(String.format("%f", dis*0.01));
		levelText.setString(String.format("%d", pf.currentLevel));
		gameOverSprite.setVisible(true);
		disText.setVisible(true);
		coinText.setVisible(true);
		levelText.setVisible(true);
		totalScoreText.setVisible(true);
		disCMC.setVisible(false);
		int score = pf.coinsNum*30 + dis + (pf.currentLevel*500);
		totalScoreText.setString(String.format("%d", score));
		unschedule("loop");
		delay5OneMoreTry();
	}
	
	/**
	 * The background moves at one seventh of the platform's step: at speed 420 the platform moves
	 * 7 units, the back background layer 1 and the front layer 2 per tick.
	 */
	public void moveStage(float sp, float de){
		bg.moveWithSpeed((sp/60)/7);
		pf.move(sp/60);
		
		
	}

	/**
	 * Runs every frame until it is unscheduled, and does nothing while stopGame is set or the
	 * player is in state -1.
	 */
	public void loop(float de) {
		if(!stopGame){
			if(player.state != -1){
				player.update(de);
				moveStage(player.speed, de);
				// The compound assignment casts the sum back to int, so the fraction is discarded
				// on each tick; at speed 100 the distance grows by 5 per tick.
				dis += player.speed*0.05;
				int score = pf.coinsNum*30 + dis + (pf.currentLevel*500);
				runTimeDisText.setString(String.format("%d", score));
				
				
			}
			}


	}
	
	/**
	 * Returns false once the player is in state -1, so the touch is not claimed. Otherwise a tap
	 * jumps only from the run state, and only after the intro has finished.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		if (player.state == -1)
			return false;

		if (player.state == 0 && readyGoClipIsFinished == true)
			player.jump();
		
		return true;
	}
	
	/**
	 * Releasing the touch while the player is in state 1 switches it to state 2 and the fall
	 * frames.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		if(stopGame){
			return false;
		}
		else{
			if(!stopGame){
				if(player.state == 1){
					player.state = 2;
					player.gotoAndStop("fall");
				}
			}
		}
		return true;
	}

	/**
	 * Rebuilds the platform and resets the player for another round in place, keeping the player's
	 * x and moving it to the platform's safe height.
	 */
	public void newGame() {
		pf.removeAll();
		
		stopGame = false;
		pf.createForNewGame();
		player.readyForNewGame();
		
		runTimeCoinText.setString(String.format("%d",0));	

		player.setPosition(CGPoint.ccp(player.getPosition().x, pf.getSafeY()));
	}
	
	/**
	 * Retry goes back to the main menu with a 0.6 s fade instead of restarting in this layer.
	 */
	public void oneMoreTryAction(Object sender){
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.6f, MainMenu.scene()));
	}
	
	public void delay5OneMoreTry(){
		OneMoreTryMenu.setVisible(true);
	}
	/**
	 * Removes the tracked sprites and stops all scheduled callbacks so loop cannot run on a
	 * detached layer, then frees the children and any unused textures.
	 */
	@Override
	public void onExit() {
		for(CCSprite sp: array){
			removeChild(sp, true);
		}
		unscheduleAllSelectors();
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
	
	
}
