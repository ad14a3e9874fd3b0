/*
 * Drives the runner character as a cocos2d layer: it owns one sprite, builds its looping and
 * one-shot animations once, and switches them by name through gotoAndStop, which also plays or
 * preloads sounds. The game loop must call update once per frame, and gm and platformAcc must be
 * set before that. update raises the run speed, applies the vertical velocity in _playerJump, and
 * moves between run, jump and fall states by comparing the layer's y with the platform's safe y.
 * jump, fireUp and readyForNewGame set that velocity, and animation callbacks return the character
 * to running.
 */
package com.game.transformerrun;

import com.lorrovik.runner.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimateSequenceLoader;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class Player extends CCLayer  {
	
	float currentSpeed;
	
	GameMain gm;
	
	Platform platformAcc;
	
	/**
	 * Once set, update stops accelerating, skips landing and slows the run until game over; only
	 * readyForNewGame clears it.
	 */
	boolean isDead;
	
	float initSpeed, maxSpeed, speed;
	/**
	 * Motion state read by update: 0 running, 1 jumping, 2 falling, -3 fire jump, and -1 after
	 * readyForNewGame; update also tests -2 and -4.
	 */
	int state;
	/**
	 * _playerJump is the vertical velocity added to y on each update; _playerJumpPower is the
	 * upward velocity a normal jump starts with.
	 */
	float _playerJump, _playerJumpPower;
	int minY;
	int currentLevel;
	
	float acceleration;
	
	CCRepeatForever loopStand;
	CCSequence loopJump;
	CCRepeatForever loopRun;
	CCRepeatForever loopFall;
	CCRepeatForever loopFire;
	CCSequence oneTimeHit;
	CCSequence oneTimeIce;
	
	CCSprite mc;
	
	public static CCScene scene() {

		CCScene scene = CCScene.node();

		CCLayer layer = new Player();

		scene.addChild(layer);

		return scene;
	}
	
	protected Player() {
		
		float myMinSpeed = 500;
		float myMaxSpeed = 700;
	
		isDead = false;
		
		initSpeed = myMinSpeed;
	
		maxSpeed = myMaxSpeed;
	
		speed = initSpeed;
	
		state = 0;
	
		_playerJump = 0;
		
	
		_playerJumpPower = 14;
		
		minY = 50;
		
		currentLevel = 1;

		acceleration = 1;
		
		//Stand**************************
		CCIntervalAction loopStandAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Stand", "run%04d", 1, 0.01f);
		loopStand = CCRepeatForever.action(loopStandAnim);
		
		//***********Jump*****************************
		CCIntervalAction loopJumpAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Jump", "jump%04d", 12, 0.05f);
		// When the 12-frame jump animation ends, finishJump is called by its method name, so
		// renaming that method breaks the callback.
		loopJump = CCSequence.actions(loopJumpAnim, CCCallFunc.action(this, "finishJump"));
	
		//*****************Run*************************
		CCIntervalAction loopRunAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Run", "run%04d", 32, 0.02f);
		loopRun = CCRepeatForever.action(loopRunAnim);
		
		//Fall****************************************
		CCIntervalAction loopFallAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Fall", "fall%04d", 6, 0.03f);
		
		loopFall = CCRepeatForever.action(loopFallAnim);
		
		
		//*****************Fire*******************************************
		CCIntervalAction loopFireAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Fire", "painful jump%04d", 6, 0.05f);
		loopFire = CCRepeatForever.action(loopFireAnim);
		
		//*******************Hit********************************
		CCIntervalAction oneTimeHitAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Hit", "hit%02d", 23, 0.06f);
		// Hit and slip play once, then continueRun puts the player back into the run animation.
		oneTimeHit = CCSequence.actions(oneTimeHitAnim, CCCallFunc.action(this, "continueRun"));
		
		//**********************************Ice**************************
		CCIntervalAction oneTimeIceAnim = CCAnimateSequenceLoader.animationWithSpriteSequence("Slip", "slip%04d", 14, 0.06f);
		oneTimeIce = CCSequence.actions(oneTimeIceAnim, CCCallFunc.action(this, "continueRun"));
		
		
		mc = CCSprite.sprite("run0001.png");
		// Anchoring at bottom centre makes the layer's y the feet position that update compares
		// with safeY.
		mc.setAnchorPoint(CGPoint.ccp(0.5f, 0.0f));
		
		mc.setScaleX(Global.imgScaleX*2);
		mc.setScaleY(Global.imgScaleY*2);
		addChild(mc);
	}
	
	public void callSnd() {
	}
	
	/**
	 * A dead player is shown falling with state 2; otherwise running with state 0.
	 */
	public void goStand() {
		if (isDead) {
			gotoAndStop("fall");
			state = 2;
		} else {
			gotoAndStop("run");
			state = 0;
		}
	}
	
	/**
	 * Each branch stops the sprite's current action first so only one animation runs; an unknown
	 * name changes nothing.
	 */
	public void gotoAndStop(String frame) {
	
		if (frame.equalsIgnoreCase("stand")) {
			
			mc.stopAllActions();
			mc.runAction(loopStand);
			
	
		} else if (frame.equalsIgnoreCase("run")) {
			SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.run);
			mc.stopAllActions();
			mc.runAction(loopRun);
	
		} else if (frame.equalsIgnoreCase("jump")) {
			SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.jump);
			mc.stopAllActions();
			mc.runAction(loopJump);
	
		} else if (frame.equalsIgnoreCase("fall")) {
			SoundEngine.sharedEngine().preloadEffect(Global.mContext, R.raw.ohh);
			mc.stopAllActions();
			mc.runAction(loopFall);
			
		} else if (frame.equalsIgnoreCase("fire")) {
			
			SoundEngine.sharedEngine().preloadEffect(Global.mContext, R.raw.roar);
			
			mc.stopAllActions();
			mc.runAction(loopFire);		
			
		} else if (frame.equalsIgnoreCase("hit")) {
			
			SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.roar);
			
			
			mc.stopAllActions();
			mc.runAction(oneTimeHit);		
			
		} else if (frame.equalsIgnoreCase("ice")) {
			
			mc.stopAllActions();
			mc.runAction(oneTimeIce);					
			
			SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohha);		
		}
	};
	
	public void finishJump() {
		gotoAndStop("stand");
	};
	
	/**
	 * Setting state 2 lets the next update decide whether the player lands or keeps falling.
	 */
	public void continueRun() {
		state = 2;
		gotoAndStop("run");
	};
	
	public void update(float delta) {
		// fixed step per frame
		float frameScale = 1.0f;
		
		int safeY = platformAcc.getSafeY();
		// Speed rises by acceleration each frame up to maxSpeed: from 500 with a maximum of 700
		// that takes 200 frames.
		if (speed < maxSpeed&&!isDead) {
			speed = speed + acceleration;
		}
		
		// State -2 brakes at five times the acceleration, a net loss of 4 per frame while speed is
		// below maxSpeed.
		if (state == -2&&speed > 0&&!isDead) {
			speed = speed - acceleration*5;
		}
		// A running player whose platform reports a safe y of -300 times Global.scaleY starts
		// falling from zero velocity.
		if ((state == 0||state == -2||state == -4)&&safeY == (-300*Global.scaleY)) {		//Run
			_playerJump = 0;
			state = 2;
			gotoAndStop("fall");
		}

		if (state == 1||state == 2||state == -3) {	//Jump or Fall
	
			// A falling player still moving upward loses 40% of that velocity each frame.
			if (state == 2&&_playerJump > 0) {
				_playerJump = (float) (_playerJump*(0.6*frameScale));
			} else {
				// When a jump's velocity runs out it turns into a fall: a normal jump of 14
				// reaches 0 after 56 steps of -0.25, and a fire jump of 9.1 drops to -0.15 after
				// 37.
				if ((state == 1||state == -3)&&_playerJump <= 0) {
					state = 2;
					gotoAndStop("fall");
				}
			}

			// The player lands only if this step would cross or touch safeY from at or above it.
			// It then stands at safeY.
			if (state == 2&&getPosition().y + _playerJump <= safeY&&getPosition().y >= safeY&&!isDead) {		//Check to get onto safe platform. Set normal stand level
				// For example y 60, safeY 50 and velocity -12 give 48, which is at or below 50
				// while 60 is at or above it, so the player snaps to 50 and runs.
				setPosition(CGPoint.ccp(getPosition().x, safeY));
				gotoAndStop("run");
				state = 0;
				gm.pf.hitTestOb();
			} else {
				setPosition(CGPoint.ccp(getPosition().x, getPosition().y + _playerJump));
				if (isDead&&getPosition().y < -300) {	//Check if Player falls dead on ground and slow down the speed on ground
					if (speed > 0) {
						// Speed shrinks by 20% each frame; once it is at or under 0.2 it is
						// zeroed, and the next frame shows game over.
						speed = (float) (speed*0.8);
						if (speed <= 0.2) {
							speed = 0;
						}
					} else {
						// stopGame makes the game-over screen show only once.
						if (gm.stopGame==false) {
							gm.showGameOver();
							gm.stopGame = true;
							mc.stopAllActions();
						}
					}
				}
				
				if(safeY!=300&&getPosition().y<safeY&&state!=1){	//get underplatform without jumping
					isDead=true;
				}
			}
			// Gravity: in these states the velocity drops by 0.25 each frame, so falls speed up.
			_playerJump = (float) (_playerJump - (0.25*frameScale));
		};
	}
	
	public int currentY(){
		return (int) getPosition().y;
	}
	
	/**
	 * State -1 matches none of update's branches, so the player holds still until jump or fireUp;
	 * maxSpeed 400 is below the 500 start speed, so the speed does not rise.
	 */
	public void readyForNewGame(){
		isDead = false;
		_playerJump = _playerJumpPower;
		speed = initSpeed;
		maxSpeed = 400;
		state=-1;
		gotoAndStop("stand");
		setPosition(CGPoint.ccp(initX(), initY()));
	}
	
	public void jump(){
		gotoAndStop("jump");
		_playerJump = _playerJumpPower;
		state=1;	
	}

	public void fireUp(){
		gotoAndStop("fire");
		_playerJump = (float) (_playerJumpPower*0.65);	//Fire jump starts with less power than a normal jump
		state=-3;
	}
	
	/**
	 * Start position in screen units: 100 and 40 scaled by Global's layout factors.
	 */
	public static int initX(){
		return (int) (100*Global.scaleX);
	}
	public static int initY(){
		return (int) (Global.scaleY*40);
	}
	
	
	@Override
	public void onExit() {
			
		// Actions and children are removed before the cache is pruned, so the sprite's textures
		// can count as unused.
		mc.stopAllActions();
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache()
				.removeUnusedTextures();
		super.onExit();
	}

}
