/*
 * Calls the game's rules (Player.update, Platform.move, tryRemoveCoin, hitTestOb,
 * Background.moveWithSpeed) directly on a started run after setting up state by hand. This
 * isolates landing, death, falling off, background wrapping, platform spawning, level rises and
 * obstacle effects from frame timing.
 */
package com.game.transformerrun;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Set;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** The rules under the run, called as the game's loop calls them, with no frame in between. */
public class RulesTest extends GameRun {
	/** Lays a coin on the first platform at the player, as Platform.create does, and checks it. */
	static void collectCoin(GameMain gm) {
		CCLayer platform = gm.pf.pfsArr.get(0);
		CCSprite coin = CCSprite.sprite("coin_big0001.png");
		// Placed at the player's x and 10 units above the player's feet, converted to platform
		// coordinates.
		coin.setPosition(Player.initX() - platform.getPosition().x,
				gm.player.getPosition().y + 10 - platform.getPosition().y);
		platform.addChild(coin);
		// The coin goes first in the list so that tryRemoveCoin checks it.
		gm.pf.getCurrentCoinsArr().add(0, coin);
		gm.pf.tryRemoveCoin();
	}

	@Test
	public void playerLandsOnAPlatformDiesUnderOneAndFallsOffItsEnd() {
		GameMain gm = startRun();
		Player p = gm.player;
		int safeY = gm.pf.getSafeY();
		float x = p.getPosition().x;
		// Falling with speed -6 from 4 above the safe y lands the player: state 0, snapped to the
		// safe y.
		p.state = 2;
		p._playerJump = -6;
		p.setPosition(CGPoint.ccp(x, safeY + 4));
		p.update(0);
		assertEquals(0, p.state);
		assertEquals(safeY, p.getPosition().y, 0);
		p.state = 2;
		p._playerJump = -1;
		// Starting 10 below the safe y kills the player.
		p.setPosition(CGPoint.ccp(x, safeY - 10));
		p.update(0);
		assertTrue(p.isDead);
		// While isDead stays true, the same landing setup leaves state 2.
		p._playerJump = -6;
		p.setPosition(CGPoint.ccp(x, safeY + 4));
		p.update(0);
		assertEquals(2, p.state);
		p.isDead = false;
		p.state = 0;
		// With the platform moved 2000 units left, nothing lies under the player and the safe y
		// drops to -300 scaled units, so a runner starts falling.
		gm.pf.pfsArr.get(0).setPosition(-2000, 74);
		assertEquals((int) (-300 * Global.scaleY), gm.pf.getSafeY());
		p.update(0);
		assertEquals(2, p.state);
	}

	@Test
	public void backgroundLayersHoldTwoStripsEachAndWrapAfterOneScreen() {
		Background bg = startRun().bg;
		assertEquals(List.of(bg.staticBG, bg.bgbLayer, bg.bgfLayer), bg.getChildren());
		assertEquals(2, bg.bgbLayer.getChildren().size());
		assertEquals(2, bg.bgfLayer.getChildren().size());
		// A layer one screen width to the left wraps back to x 0 on the next move.
		bg.bgbLayer.setPosition(-bg.deviceWidth, 0);
		bg.moveWithSpeed(1);
		assertEquals(0, bg.bgbLayer.getPosition().x, 0);
	}

	@Test
	public void nextPlatformComesOnceTheLastOnesRightEdgeIsOnScreen() {
		Platform pf = startRun().pf;
		int count = pf.pfsArr.size();
		// The right edge sits at deviceWidth + 1 here, just off screen, so no platform is added;
		// one unit the other way adds one.
		pf.lastPF.setPosition(pf.deviceWidth - pf.pfWidthArr.lastElement() + 1, 74);
		pf.move(0);
		assertEquals(count, pf.pfsArr.size());
		pf.lastPF.setPosition(pf.deviceWidth - pf.pfWidthArr.lastElement() - 1, 74);
		pf.move(0);
		assertEquals(count + 1, pf.pfsArr.size());
	}

	@Test
	public void levelRisesOnEvery60thCoinAndGapStopsAt90() {
		GameMain gm = startRun();
		// Coin 61 does not raise the level, but coin 120 does, and a gap already at 90 stays at
		// 90.
		gm.pf.coinsNum = 60;
		gm.pf.gap = 90;
		collectCoin(gm);
		assertEquals(61, gm.pf.coinsNum);
		assertEquals(1, gm.pf.currentLevel);
		gm.pf.coinsNum = 119;
		collectCoin(gm);
		assertEquals(2, gm.pf.currentLevel);
		assertEquals(90, gm.pf.gap);
	}

	@Test
	public void obstaclesActOnlyInTheirStates() {
		GameMain gm = startRun();
		// These are the type and state pairs in which an obstacle acts; every other pair must
		// change nothing.
		Set<String> acting = Set.of("fire 0", "fire 2", "fire -3", "fire -4", "stone 0", "ice 0", "no 0");
		for (String type : List.of("fire", "stone", "ice", "no")) {
			for (int state : new int[] { 0, 1, 2, -2, -3, -4 }) {
				gm.player.state = state;
				// A new sound effect is taken as the sign that the obstacle acted.
				int played = GameTest.effects.size();
				GameTest.obstacle(gm, type, Player.initX());
				gm.pf.hitTestOb();
				boolean acted = acting.contains(type + " " + state);
				assertEquals(type + " " + state, acted, GameTest.effects.size() > played);
				// Acting sets state -3 for fire, -2 for stone and -4 for ice and "no".
				int after = type.equals("fire") ? -3 : type.equals("stone") ? -2 : -4;
				assertEquals(type + " " + state, acted ? after : state, gm.player.state);
			}
		}
	}
}
