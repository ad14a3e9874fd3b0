/*
 * Generates and scrolls an endless row of platforms for a runner game, fills them with coins and
 * obstacles, and tests the player against them. init or createForNewGame builds the first
 * platform. After that, each move call shifts every platform layer left, appends a randomly sized
 * and spaced platform when the newest one's right edge enters the screen, and drops a platform
 * that has fully left the screen. It then checks for a coin pickup and, only if none was
 * collected, for obstacle hits. Middle tile sprites come from a pool filled in advance. The player
 * and gm fields are used but never assigned in this class, so they must be set before move runs.
 */
package com.game.transformerrun;

import com.lorrovik.runner.R;

import java.util.Vector;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimateSequenceLoader;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class Platform extends CCLayer{
	CGPoint initialPFHeight;
	int firstWidthPF;
	int myMinHeightPF;
	int myMaxHeightPF;
	int sizeOfPF_Low;
	int sizeOfPF_High;
	GameMain gm;
	float fireScale;
	float stoneScale;
	float iceScale;
	/**
	 * Upper bound of the random extra spacing between platforms. tryRemoveCoin raises it by 10 per
	 * level-up while it is below 90, and createForNewGame resets it to 50.
	 */
	int gap;
	int coinsNum;
	/**
	 * pfsArr, pfWidthArr, coinsArrsArr, obsArrsArr and obsTypesArrsArr are parallel lists, oldest
	 * platform first: index i in each describes the same platform, so every append and removal
	 * must touch all five.
	 */
	Vector<CCLayer> pfsArr;
	Vector<Integer> pfWidthArr;
	Vector<Vector<CCSprite>> coinsArrsArr;
	/**
	 * Lists for the platform most recently built by create. Each obstacle sits alone in a
	 * one-element inner list, paired with a one-element list holding its type string.
	 */
	Vector<CCSprite> coinsArr;
	Vector<CCSprite> pool;
	Vector<Vector<CCSprite>> obsArr;
	Vector<Vector<String>> obsTypesArr;
	Vector<Vector<Vector<CCSprite>>> obsArrsArr;
	Vector<Vector<Vector<String>>> obsTypesArrsArr;
	int currentLevel;
	/**
	 * Unscaled width of the newest platform, set by create. move uses it both to detect when that
	 * platform's right edge is on screen and to place the next platform.
	 */
	int lastWid;
	CCLayer lastPF;
	Player player;
	int deviceWidth;
	int maxPFHeightDevice;
	int minPFHeightDevice;
	int leftWidth;
	int rightWidth;
	int midWidth;
	int widMin;
	int widMax;
	boolean gameIsPaused;
	OptionMenu theOptions;
	/**
	 * Wraps a new Platform layer in its own scene.
	 */
	public static CCScene scene() 
	{
		CCScene scene = CCScene.node();
	    	CCLayer layer = new Platform();
	    	scene.addChild(layer);
	    	return scene;
	}
	protected Platform() {
		init();
	}
	private void init() {
		gameIsPaused = false;
		
    	// The selector is passed as a method name string, so renaming switchScenemenu or changing
    	// its (Object) signature breaks this button.
    	CCMenuItem pauseBtn = CCMenuItemImage.item("pause.png", "pause.png",this, "switchScenemenu");
    	pauseBtn.setScaleX(Global.imgScaleX);
		pauseBtn.setScaleY(Global.imgScaleY);
    	pauseBtn.setPosition(Global.MyCCP(30f, 300));

		CCMenu pauseMenu = CCMenu.menu(pauseBtn);
    	pauseMenu.setPosition(0f,0f);
		addChild(pauseMenu);
    	
		CCMenuItem menubtn = CCMenuItemImage.item("menubtn.png", "menubtn.png",this, "switchScenemenubtn");
    	menubtn.setScaleX(Global.imgScaleX);
		menubtn.setScaleY(Global.imgScaleY);
    	menubtn.setPosition(Global.MyCCP(100f, 297f));

		CCMenu menuBtnMenu = CCMenu.menu(menubtn);
    	menuBtnMenu.setPosition(0f,0f);
		addChild(menuBtnMenu);
		
		deviceWidth = (int) Global.SCREEN_WIDTH;
		initialPFHeight = Global.MyCCP(0f, 74f);

		firstWidthPF = 1000;
		myMinHeightPF =  30;
		myMaxHeightPF =  200;
		sizeOfPF_Low = 500;
		sizeOfPF_High = 800;
		stoneScale = 1.0f;
		fireScale = 1.0f;
		iceScale = 1.0f;
		gap = 50;
		coinsNum = 0;
	  	currentLevel = 1;
	  	lastWid = 0;
	  	leftWidth = 61;
	  	rightWidth = 61;
	  	midWidth = 50;
	  	widMax = 800;
	  	widMin = 200;
	  	pool = new Vector<CCSprite>();
		pfsArr = new Vector<CCLayer>();
		pfWidthArr = new Vector<Integer>();
		coinsArrsArr = new Vector<Vector<CCSprite>>();
		obsArr = new Vector<Vector<CCSprite>>();
		obsTypesArr = new Vector<Vector<String>>();
		obsArrsArr = new Vector<Vector<Vector<CCSprite>>>();
		obsTypesArrsArr = new Vector<Vector<Vector<String>>>();
		// create takes one tile per 100 units of width, so the 1000-wide first platform uses 10 of
		// these 500 tiles.
		addMidDecalToPool(500);
		// lastPF is still null here, so create() places this first platform at initialPFHeight.
		lastPF = create(firstWidthPF,false);
		addChild(lastPF);
	}
	public boolean isGamePaused() {
		return gameIsPaused;
	}
	public void switchScenemenu(Object sender) {
		// The global flag stops a second tap from stacking another OptionMenu while the director
		// is already paused.
		if(!Global.isPaused)
    	{
    		Global.isPaused = true;
    		CCDirector.sharedDirector().pause();
    		theOptions = new OptionMenu();
    		addChild(theOptions);
    	}
	}
	public void switchScenemenubtn(Object sender) {
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(1f, MainMenu.scene()));
	}
	CCLayer currentPF;
	
	/**
	 * Scroll step, called with the distance to shift this frame. After moving, it spawns or
	 * removes platforms and then runs the coin and obstacle checks.
	 */
	public void move(float speed) {

		CCLayer pf = null;
		for(int i = 0;i<pfsArr.size();i++){
			CCLayer layer  = pfsArr.get(i);
			layer.setPosition(CGPoint.ccp(layer.getPosition().x-speed,layer.getPosition().y));
			float x = layer.getPosition().x;
			// pf ends up as the last layer whose right edge (x plus scaled width) is left of 0.
			if(pfWidthArr.get(i).intValue()+x<0){
				pf = layer;
			}
		}
		
		if(lastPF.getPosition().x+lastWid*Global.scaleX<deviceWidth){
			// Width lies in [500, 1300). For example, a random value of 0.5 gives 500 + 400 = 900.
			int sizeOfNewPF = (int) (sizeOfPF_Low + Math.random()*sizeOfPF_High);
			// Height lies in [30, 230) before scaling. The inner int cast truncates before the
			// multiplication by scaleY.
			int posY = (int) ((int) (myMinHeightPF + Math.random()*myMaxHeightPF)*Global.scaleY);
			
			// For example, with lastPF at x 300, lastWid 622 and a random extra of 20, the new x
			// is 300 + 742 * scaleX.
			int posX = (int) (lastPF.getPosition().x+((100+lastWid+(int)(Math.random()*gap))*Global.scaleX));
			CCLayer newPF = create(sizeOfNewPF,true);
			newPF.setPosition(CGPoint.ccp(posX, posY));
			lastPF = newPF;
			addChild(newPF);
		}
		
		// Only the layer that was found is removed from the display, but index 0 is dropped from
		// every list. This relies on the off-screen platform being the oldest one.
		if(pf!=null){
			removeChild(pf, true);
			pfWidthArr.remove(0);
			pfsArr.remove(0);
			coinsArrsArr.remove(0);
			obsArrsArr.remove(0);
			obsTypesArrsArr.remove(0);
		}
			tryRemoveCoin();			
	}
	/**
	 * Detaches platform layers without cleanup and resets only pfsArr. The other lists are rebuilt
	 * by createForNewGame.
	 */
	public void removeAll() {
		for(int i = 0;i<pfsArr.size();i++){
			removeChild(pfsArr.get(i), false);
		}
		pfsArr = new Vector<CCLayer>();
	}
	public void createForNewGame() {
		currentLevel = 1;
		coinsNum = 0;
		gap = 50;
		// Clearing lastPF makes create put the first platform at initialPFHeight.
		lastPF = null;
		obsArrsArr = new Vector<Vector<Vector<CCSprite>>>();
		obsTypesArrsArr = new Vector<Vector<Vector<String>>>();
		pfsArr = new Vector<CCLayer>();
		pfWidthArr = new Vector<Integer>();
		coinsArrsArr = new Vector<Vector<CCSprite>>();
		lastPF = create(firstWidthPF,false);
		addChild(lastPF);
	}
	/**
	 * Builds one platform layer from a left cap, pooled middle pieces and a right cap. It fills
	 * coinsArr, obsArr and obsTypesArr for this platform and appends an entry to every parallel list.
	 * It also sets lastWid as a side effect.
	 */
	public CCLayer create(int _width, boolean addob){
		coinsArr = new Vector<CCSprite>();
		obsArr = new Vector<Vector<CCSprite>>();
		obsTypesArr = new Vector<Vector<String>>();
		CCLayer mc = CCLayer.node();
		int wid = _width;
		// Widths below widMin are raised to 200.
		if(wid<widMin) wid = widMin;
		// Because leftWidth and rightWidth are equal, widMid equals wid here.
		int widMid = wid-leftWidth+rightWidth;
		int numSpriteToCreate = (widMid / 100);//need 9 midsprite for creating 950 width		
		// The budget of one is decremented when an obstacle is placed, so a platform carries at
		// most one obstacle.
		int maxNumOfOb = 1;
		CCSprite left = CCSprite.sprite("d0.png",true);
		left.setScaleX(Global.scaleX);
		left.setScaleY(Global.scaleY);
		left.setAnchorPoint(CGPoint.ccp(0f, 1f));
		mc.addChild(left);
		for(int i = 0; i<numSpriteToCreate;i++){
			CCSprite midMC = getDecalFromPool();
			midMC.setAnchorPoint(CGPoint.ccp(0f, 1f));
			// Tiles are laid end to end after the left cap, at 61, 111, 161 and so on.
			midMC.setPosition(Global.MyCCP(leftWidth+midWidth*i, 0f));
			mc.addChild(midMC);
			// About 70% of tiles get an item. When obstacles are allowed and none has been placed
			// yet, about 20% of those items become the obstacle; every other item is a coin.
			if(Math.random()*10>3){				
				if(maxNumOfOb>0&&Math.random()*10>8&&addob){
					String typeStr = null;
					CCSprite ob = null;
					// rn 7 to 9 gives stone, 4 to 6 fire, 1 to 3 ice. rn 0 uses the ice image with
					// type "no", and hitTestOb treats it the same as ice.
					int rn=(int) (Math.random()*10);
					if(rn>=7&&rn<=9){
						 typeStr = "stone";
						 ob = CCSprite.sprite("stone.png",true);
						 ob.setScale(stoneScale);
					}
					if(rn>=4&&rn<=6){
						typeStr = "fire";
						ob = CCSprite.sprite("fire.png",true);
						ob.setScale(fireScale);
					}
					if(rn>=1&&rn<=3){
						typeStr = "ice";
						ob = CCSprite.sprite("ice.png",true);
						ob.setScale(iceScale);
					}
					if(rn==0){
						typeStr = "no";
						ob = CCSprite.sprite("ice.png",true);
					}
						// The obstacle is offset from the top-left of its tile, and its position
						// is relative to the platform layer.
						CGPoint pt = CGPoint.ccpAdd(midMC.getPosition(),Global.MyCCP(5f, -13f));
						ob.setPosition(pt);
							ob.setScaleX(Global.imgScaleX);
							ob.setScaleY(Global.imgScaleY);
					mc.addChild(ob);
					Vector<CCSprite> objArr = new Vector<CCSprite>();
					Vector<String> objTypesArr = new Vector<String>();
					objArr.addElement(ob);
					objTypesArr.addElement(typeStr);
					obsArr.addElement(objArr);
					obsTypesArr.addElement(objTypesArr);
					maxNumOfOb--;
				}else{
					CCSprite coin = CCSprite.sprite("coin_big0001.png");
				    // Loops a 7-frame sequence forever, at 0.2 s per frame.
				    coin.runAction(CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("Coin","coin%04d.png", 7, 0.2f)));
					CGPoint pt = CGPoint.ccpAdd(midMC.getPosition(),Global.MyCCP(5f, -10f));
					coin.setPosition(pt);
					coin.setScaleX(Global.scaleX);
					coin.setScaleY(Global.scaleY);
					mc.addChild(coin);
					coinsArr.add(coin);
				}
			}
		}
		CCSprite right = CCSprite.sprite("d6.png",true);
		right.setScaleX(Global.scaleX);
		right.setScaleY(Global.scaleY);
		right.setAnchorPoint(CGPoint.ccp(0f, 1f));
		// The right cap starts where the last middle tile ends.
		right.setPosition(Global.MyCCP(leftWidth+midWidth*numSpriteToCreate, 0));
		mc.addChild(right);
		if(lastPF==null){
			mc.setPosition(initialPFHeight);
		}
		// For example, 10 middle tiles give 50 * 10 + 61 + 61 = 622.
		lastWid = midWidth*numSpriteToCreate+leftWidth+rightWidth;
		// Stores the scaled width, which move and the lookups compare against screen positions.
		pfWidthArr.add((int) (lastWid*Global.scaleX));
		pfsArr.add(mc);
		coinsArrsArr.add(coinsArr);
		obsArrsArr.add(obsArr);
		obsTypesArrsArr.add(obsTypesArr);
		return mc;
	}
	
	/**
	 * Returns the coins of the platform the player is on or approaching. If the first platform's
	 * right edge is already left of the player's fixed x, the second platform is used. Returns
	 * null when that second platform does not exist.
	 */
	public Vector<CCSprite> getCurrentCoinsArr() {

		int arrCount = coinsArrsArr.size();
		int idx=0;
		float x = pfsArr.get(0).getPosition().x;
		if(pfWidthArr.get(0).intValue()+x<Player.initX()){
			idx = 1;
		}
		if(arrCount==1&&idx==1){ 
			return null;
		}else if(arrCount>0&&idx==0){
			return coinsArrsArr.get(0);
		}else if(arrCount>=2&&idx==1){
			return coinsArrsArr.get(1);
		}
		
		return null;
	}
	/**
	 * Uses the same first-or-second selection as getCurrentCoinsArr, so its result lines up index
	 * by index with getCurrentObsTypesArr.
	 */
	public Vector<Vector<CCSprite>> getCurrentObsArr() {
		int arrOb = obsArrsArr.size();
		int idx = 0;

		float x = pfsArr.get(0).getPosition().x;
		if(pfWidthArr.get(0).intValue()+x<Player.initX()){
			idx = 1;
		}
		
		if(arrOb==1&&idx==1){ 
			return null;
		}else if(arrOb>0&&idx==0){
			return obsArrsArr.get(0);			
		}else if(arrOb>1&&idx==1){
			return obsArrsArr.get(1);
		}
		return null;

	}
	
	public Vector<Vector<String>> getCurrentObsTypesArr() {
		int arrOb = obsTypesArrsArr.size();
		int idx = 0;

			float x = pfsArr.get(0).getPosition().x;
			if(pfWidthArr.get(0).intValue()+x<Player.initX()){
				idx = 1;
			}
		
		if(arrOb==1&&idx==1){ 
			return null;
		}else if(arrOb>0&&idx==0){
			return obsTypesArrsArr.get(0);			
		}else if(arrOb>=2&&idx==1){
			return obsTypesArrsArr.get(1);
		}
		return null;

	}

		/**
		 * Collects at most one coin per call. A coin is collected when it is visible and within 6
		 * * scaleX horizontally and 30 * scaleY vertically of the player.
		 */
		public void tryRemoveCoin() {
		Vector<CCSprite> cca = getCurrentCoinsArr();
		
		if(cca!=null){
			int py = (int) player.getPosition().y;
			for (int i = 0; i < cca.size(); i++) {
				CCSprite coin = cca.get(i);
				// Adds the parent layer's x to convert the coin's position into screen
				// coordinates.
				float f1 = coin.getPosition().x+coin.getParent().getPosition().x;
				f1=Math.abs(f1-Player.initX());
				float f2 = 6*Global.scaleX;
	    		if(f1<f2){
					f1 = coin.getPosition().y+coin.getParent().getPosition().y-py;
					f1 = Math.abs(f1);
	    			f2=30*Global.scaleY;
	    			if(f1<f2){
	    				if(coin.getVisible()){
		    				coin.getParent().removeChild(coin, true);	
		    				// Removing the coin from coinsArr only has an effect when the current
		    				// platform is also the newest one.
		    				coinsArr.remove(coin);
		    				cca.remove(coin);
		    				coinsNum++;
		    				gm.updateScore();
		    				// A level-up happens every 60 coins. Gap goes 50, 60, 70, 80, 90 and
		    				// then stays at 90.
		    				if(coinsNum % 60==0){
		    					currentLevel++;
		    					player.maxSpeed+=20;
		    					if(gap<90)
		    						gap+=10;
								gm.levelUp.setVisible(true);
		    					gm.levelUp.setOpacity(0xff);
		        				// The banner stays fully visible for 0.5 s, fades out over 0.5 s,
		        				// and then hideLevelUp hides it.
		        				gm.levelUp.runAction(CCSequence.actions(
		       				        		CCDelayTime.action(0.5f),
		       				     CCFadeTo.action(0.5f, 0),
		       						CCCallFunc.action(this, "hideLevelUp")	       				        		
		       				     ));
		        				
			    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.level);
		    				}
		    				// Returning here skips hitTestOb for this frame.
		    				return;
	    				}
	    			}
	    		}
			}
		}
		hitTestOb();
	}
	public void hitTestOb() {
		Vector<Vector<CCSprite>> oba = getCurrentObsArr();
		Vector<Vector<String>> obaTypes = getCurrentObsTypesArr();
		
		if(oba!=null){
			int py = (int) player.getPosition().y;
			for (int i = 0; i < oba.size(); i++) {
				CCSprite ob = oba.elementAt(i).elementAt(0);
				String type = obaTypes.elementAt(i).elementAt(0);
				
				float f2 = ob.getParent().getPosition().x;
				float f1 = ob.getPosition().x;
				// f1 is how far the obstacle's point 10 * scaleX to the right of its x lies ahead
				// of the player's x. A negative value means that point has already passed the
				// player.
				f1 = Math.abs(f2+f1+10*Global.scaleX)-Player.initX();//checking front
				// opacity 0xfe marks an obstacle that has already been passed or handled
				if(f1<0) ob.setOpacity(0xfe);
				float f3;
	    		// An obstacle is tested only while it is within 20 * scaleX ahead of the player
	    		// and still at full opacity.
	    		if(f1<20*Global.scaleX&&f1>0 && ob.getOpacity()==0xff){
	    			f2 =ob.getPosition().y+ob.getParent().getPosition().y-py;
	    			f3 = Math.abs(f2);
	    			
	    			if(f3<20*Global.scaleY&&ob.getVisible()&&ob.getOpacity()==0xff){
	    				// Marking the obstacle at once makes each obstacle trigger at most one
	    				// reaction.
	    				ob.setOpacity(0xfe);
	    				if(type.equals("fire")){
	    					// Fire reacts in four player states. Stone and ice react only in state
	    					// 0.
	    					if(player.state==2||player.state==0||player.state==-3||player.state==-4){
	    	    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.roar);
	    	    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohh);
	    						player.fireUp();
	    					}
	    				}else if(type.equals("stone")){
	    					if(player.state==0){
	    	    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.roar);
	    	    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohh);
	    						player.gotoAndStop("hit");
	    						player.state=-2;
	    					}
	    				}else if(type.equals("ice") || type.equals("no")){
	    					if(player.state==0){
	    	    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.mud);
	    	    	        	SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohha);
	    						player.gotoAndStop("ice");
	    						player.state=-4;
	    					}
	    				}
	    		}
	    	}
			}
		}
		
	}
	
	public void hideLevelUp() {
		gm.levelUp.setVisible(false);
	}
	/**
	 * Returns the last platform in list order whose span covers the player's x, with 14 * scaleX
	 * of slack on the left edge and 4 * scaleX on the right edge. Returns null over a gap.
	 */
	public CCLayer getCurrentPFUnderPlayer() {
		CCLayer repf = null;
		int bordureX = (int) (-14*Global.scaleX);
		
		for(int i = 0;i<pfsArr.size();i++){
			CCLayer pf = pfsArr.get(i);
			float x = pf.getPosition().x;
			if(x+pfWidthArr.get(i).intValue()-10*Global.scaleX>Player.initX()+bordureX){
				if(pf.getPosition().x<Player.initX()-bordureX){
					repf = pf;
				}
			}
		}
		
		return repf;
	}
	CCSprite currentDecal;
	/**
	 * Tile images cycle through d1 to d5, so tile i uses d(i % 5 + 1).
	 */
	public void addMidDecalToPool(int cnt){
		for(int i = 0; i < cnt;i++){
			String fn = String.format("d%d.png", i%5+1);
			CCSprite tempPF = CCSprite.sprite(fn,true); 
			tempPF.setScaleX(Global.scaleX);
			tempPF.setScaleY(Global.scaleY);
			pool.add(tempPF);
		}
	}
	/**
	 * Hands out the front sprite and removes it from the pool. When the pool is empty it adds 5
	 * more first.
	 */
	public CCSprite getDecalFromPool(){
		if(pool.size() == 0){
			addMidDecalToPool(5);	
		}
		currentDecal = pool.get(0);
		pool.remove(0);
		return currentDecal;
	}
	/**
	 * Returns 30 * scaleY below the y of the platform under the player. Over a gap it returns -300
	 * * scaleY.
	 */
	public int getSafeY() {
		int bordureY = (int) (30*Global.scaleY);
	    CCLayer pf = getCurrentPFUnderPlayer();
	    if(pf!=null)
	    return (int) (pf.getPosition().y-bordureY);
	    else
	    return (int) (-300*Global.scaleY);
	}
	@Override
	public void onExit() {
		
 	   	// Clears every list before the children are removed, so nothing keeps pointing at the
 	   	// removed sprites.
 	   	pfsArr.removeAllElements();
 	   	coinsArr.removeAllElements();
 	   	obsArr.removeAllElements();
 	   	obsTypesArr.removeAllElements();
		pfWidthArr.removeAllElements();
		obsArrsArr.removeAllElements();
		obsTypesArrsArr.removeAllElements();
		coinsArrsArr.removeAllElements();
		
		removeAllChildren(true);
		// Runs after removeAllChildren, so textures used only by this layer are unused by then and
		// can be freed.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
