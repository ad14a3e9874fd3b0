/*
 * Splash scene that shows a centered image and moves a sprite across it in two phases, each
 * NINJA_MOVING_TIME long, driven by a per-frame callback. onEnter sets up the sprites and the
 * timer, and ninjaMoving advances them on every tick. Once the timer passes twice
 * NINJA_MOVING_TIME, makeTransition fades to the main menu.
 */
package com.game.transformerrun;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class IntroLayer extends CCLayer {
	CCSprite background;
	CCSprite m_sprNinja;
    Boolean bSoundPlay;
    float m_fTimeSpend;

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new IntroLayer();
		scene.addChild(layer);
		return scene;
	}

	protected IntroLayer() {
		
	}
	
	public void onEnter() {
        super.onEnter();
        Global.saveSharedPrefers(Global.CHECKSOUND, true);  //by default, turn on sound

        float width = CCDirector.sharedDirector().winSize().width;
        float height = CCDirector.sharedDirector().winSize().height;

        background = CCSprite.sprite("splash.png");
        background.setPosition(CGPoint.ccp(width/2, height/2));
        background.setScaleX(Global.imgScaleX);
        background.setScaleY(Global.imgScaleY);
        addChild(background);
        
        //create Ninja ;

        m_sprNinja = CCSprite.sprite("ball.png");
        // The sprite starts off-screen until the first tick places it.
        m_sprNinja.setPosition(CGPoint.ccp(-width/2, -height/2));
        m_sprNinja.setScaleX(Global.imgScaleX);
        m_sprNinja.setScaleY(Global.imgScaleY);
        addChild(m_sprNinja,1);
        
        
        
        //Ninja moving
        m_fTimeSpend = 0.1f;
        // The timer starts at 0.1, so phase one begins a tenth of the way along its path.
        schedule("ninjaMoving");
        
        bSoundPlay = false;
	}
	

	public void ninjaMoving(float delta){

        float width = CCDirector.sharedDirector().winSize().width;
        float height = CCDirector.sharedDirector().winSize().height;
        
        CGPoint Astart, Aend;
        float fDscale;

        Astart = CGPoint.ccp(0, 0);
        Aend = CGPoint.ccp(0, 0);
        fDscale = 0;

        // Elapsed time since onEnter plus the 0.1 start value, which selects the phase below.
        m_fTimeSpend = m_fTimeSpend + delta;

        if (m_fTimeSpend > (Global.NINJA_MOVING_TIME * 2))
        {
            // Unscheduling before the transition means the scene is replaced only once; on this
            // final tick the start, end and fraction stay zero, so the sprite is placed at (0, 0).
            unschedule("ninjaMoving");

            makeTransition();
        }
        else if (m_fTimeSpend < Global.NINJA_MOVING_TIME)
        {
            // Phase one moves the sprite from the lower left to the upper right, showing it.
            Astart = CGPoint.ccp((width * 2/10), (height * 3/10));
            Aend = CGPoint.ccp((width * 8/10), (height * 7/10));

            fDscale = m_fTimeSpend;
            
            m_sprNinja.setVisible(true);
        }
        else
        {
            if (bSoundPlay == false)
            {
                    bSoundPlay = true;
            }

            // Phase two runs from upper left to lower right while the sprite grows from scale 1
            // toward 2; at elapsed 1.5 the fraction is 0.5, which gives (0.5w, 0.5h) at scale 1.5.
            Astart = CGPoint.ccp((width * 2/10), (height * 7/10));
            Aend = CGPoint.ccp((width * 8/10), (height * 3/10));

            fDscale = m_fTimeSpend - Global.NINJA_MOVING_TIME;

            m_sprNinja.setScale(1 + fDscale / Global.NINJA_MOVING_TIME);
        }

        // Linear interpolation from Astart to Aend by fDscale over NINJA_MOVING_TIME: in phase one
        // at elapsed 0.5 this gives (0.5w, 0.5h).
        CGPoint curPos = CGPoint.ccp( (Astart.x + (Aend.x - Astart.x) * fDscale / Global.NINJA_MOVING_TIME), (Astart.y + (Aend.y - Astart.y) * fDscale / Global.NINJA_MOVING_TIME));

        m_sprNinja.setPosition(curPos);
        
       
        
	}
	
	private void makeTransition() {
		// Fades to the main menu over two seconds.
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(2, MainMenu.scene()));
	}
	
	
	
	@Override
	public void onExit() {
		// Children are removed first so their textures become unused before the cache purge.
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
