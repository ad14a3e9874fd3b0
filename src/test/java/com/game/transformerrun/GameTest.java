/*
 * Drives whole runs of the game on the main Looper's clock, using GameRun's launch, and checks
 * what the player sees and hears: the ready-go clip, scrolling and score, jump and fall, coins and
 * levels, the three obstacle kinds, game over, the pause overlay and the reset of a new game. The
 * tests read the game's own fields (platform lists, player state, text labels) and sometimes
 * rearrange them mid-run, such as moving or clearing the next platform, so that a run goes a
 * chosen way. Sounds are checked through the sound engine's effects list.
 */
package com.game.transformerrun;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.lorrovik.runner.R;
import java.util.List;
import java.util.Vector;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;

public class GameTest extends GameRun {
	/**
	 * Read once when the class loads, so later effects show here only while the engine keeps
	 * adding to this same list; RulesTest reads it through this field too.
	 */
	static List<Integer> effects = SoundEngine.sharedEngine().effects;

	/** Lays an obstacle on the first platform at the given screen x, as Platform.create does. */
	static CCSprite obstacle(GameMain gm, String type, float x) {
		CCLayer platform = gm.pf.pfsArr.get(0);
		// The "no" type borrows the ice image, so only the type string stored below tells it apart
		// from ice.
		CCSprite ob = CCSprite.sprite(type.equals("no") ? "ice.png" : type + ".png", true);
		// Children are placed in the platform's own coordinates, so the platform's x is subtracted
		// to land the obstacle at screen x.
		ob.setPosition(x - platform.getPosition().x, -13 * Global.scaleY);
		platform.addChild(ob);
		// Each obstacle becomes its own one-element group, with a one-element type list added at
		// the same index, so the sprite and type lists stay parallel.
		gm.pf.obsArrsArr.get(0).add(new Vector<CCSprite>(List.of(ob)));
		gm.pf.obsTypesArrsArr.get(0).add(new Vector<String>(List.of(type)));
		return ob;
	}

	/**
	 * Starts a run, lets the next platform follow on at the same height with no obstacle, so that
	 * the run can go on, then lets the player run into an obstacle laid between two coin places.
	 */
	static GameMain runInto(String type) {
		GameMain gm = startRun();
		// The second platform must exist before it can be moved flush against the first.
		runUntil(() -> gm.pf.pfsArr.size() == 2);
		CCLayer first = gm.pf.pfsArr.get(0);
		// Placing it at the first's x plus the first's width, at the same y, leaves no gap to fall
		// into.
		gm.pf.pfsArr.get(1).setPosition(first.getPosition().x + gm.pf.pfWidthArr.get(0), first.getPosition().y);
		gm.pf.obsArrsArr.get(1).clear();
		// With scaleX 1, the first platform at x 0 and the player at x 100, x starts at 91, which
		// is below 120, and one step of 50 makes it 141.
		float x = first.getPosition().x + 91 * Global.scaleX;
		while (x < Player.initX() + 20)
			x += 50 * Global.scaleX;
		CCSprite ob = obstacle(gm, type, x);
		// A drop in opacity is taken as the sign that the hit has been handled; the wait gives up
		// after 3 seconds.
		runUntil(() -> ob.getOpacity() != 0xff);
		return gm;
	}

	static void press(CCNode menu, int item) {
		((CCMenuItem) menu.getChildren().get(item)).activate();
		// The short run lets a scene switch or a new overlay take effect before the caller looks.
		run(0.05);
	}

	/** The top (side 1) or bottom (side -1) of a menu item on the screen. */
	static float edge(CCNode menu, CCNode item, int side) {
		// Item positions are relative to the menu, which alignItemsVertically centres, so both y
		// values are summed before adding half the scaled height.
		return menu.getPosition().y + item.getPosition().y + side * item.getContentSize().height * item.getScaleY() / 2;
	}

	@Test
	public void startButtonOpensRunThatStartsAfterReadyGo() {
		GameMain gm = openRun();
		run(1);
		// One second after opening, the clip shows one of its 0020 to 0039 frames.
		assertTrue(image(gm.readyGoClip).matches("readyGo00[23]\\d"));
		touch(MotionEvent.ACTION_DOWN);
		// A touch while the clip plays leaves the player in state 0 instead of starting a jump.
		assertEquals(0, gm.player.state);
		run(1.05);
		// Distance stays at 0 until the clip ends, somewhere between 2.05 and 2.2 seconds after
		// the scene opened.
		assertFalse(gm.readyGoClipIsFinished);
		assertEquals(0, gm.dis);
		run(0.15);
		assertTrue(gm.readyGoClipIsFinished);
		assertTrue(gm.dis > 0);
		assertTrue(image(gm.player.mc).startsWith("run"));
	}

	@Test
	public void runningSpeedsUpScrollsAndScores() {
		GameMain gm = startRun();
		float speed = gm.player.speed;
		CCLayer first = gm.pf.pfsArr.get(0);
		float x = first.getPosition().x;
		int score = Integer.parseInt(gm.runTimeDisText.getString());
		run(0.5);
		assertTrue(gm.player.speed > speed);
		assertTrue(first.getPosition().x < x);
		assertTrue(gm.bg.bgfLayer.getPosition().x < 0);
		// The back background layer has already scrolled past -300 scaled units by this point.
		assertTrue(gm.bg.bgbLayer.getPosition().x < -300 * Global.scaleX);
		assertEquals(2, gm.pf.pfsArr.size());
		assertTrue(Integer.parseInt(gm.runTimeDisText.getString()) > score);
		// The score is coins times 30 plus distance plus 500; for example, 2 coins at distance 140
		// give 700.
		assertEquals(String.valueOf(gm.pf.coinsNum * 30 + gm.dis + 500), gm.runTimeDisText.getString());
		run(1.5);
		// Two more seconds scroll the first platform away, and it leaves both the list and the
		// scene.
		assertFalse(gm.pf.pfsArr.contains(first));
		assertNull(first.getParent());
	}

	@Test
	public void touchJumpsReleaseFallsAndPlayerLands() {
		GameMain gm = startRun();
		touch(MotionEvent.ACTION_DOWN);
		// Touch down sets state 1, release sets 2, and landing brings back 0.
		assertEquals(1, gm.player.state);
		run(0.05);
		assertTrue(gm.player.getPosition().y > 44);
		assertTrue(image(gm.player.mc).startsWith("jump"));
		touch(MotionEvent.ACTION_UP);
		assertEquals(2, gm.player.state);
		run(0.02);
		assertTrue(image(gm.player.mc).startsWith("fall"));
		run(0.6);
		assertEquals(0, gm.player.state);
		assertTrue(image(gm.player.mc).startsWith("run"));
	}

	@Test
	public void coinsAreCollectedAndThe60thRaisesTheLevel() {
		GameMain gm = startRun();
		// Starting at 59 makes the next coin collected the 60th.
		gm.pf.coinsNum = 59;
		Vector<CCSprite> coins = gm.pf.getCurrentCoinsArr();
		int onPlatform = coins.size();
		runUntil(() -> gm.pf.coinsNum == 60);
		// The vector is the live coin list of the current platform, so collecting one shrinks it.
		assertEquals(onPlatform - 1, coins.size());
		assertEquals("60", gm.runTimeCoinText.getString());
		assertEquals(2, gm.pf.currentLevel);
		// Level 2 raises the top speed to 720 and the gap to 60.
		assertEquals(720, gm.player.maxSpeed, 0);
		assertEquals(60, gm.pf.gap);
		assertTrue(gm.levelUp.getVisible());
		assertTrue(effects.contains(R.raw.level));
		// The level-up sign fades out to opacity 0 and is hidden within 1.1 seconds.
		run(1.1);
		assertFalse(gm.levelUp.getVisible());
		assertEquals(0, gm.levelUp.getOpacity());
	}

	@Test
	public void fireThrowsAFireJump() {
		GameMain gm = runInto("fire");
		// Fire sets state -3 and throws the player up in a painful jump, which turns into a fall,
		// state 2.
		assertEquals(-3, gm.player.state);
		assertTrue(effects.containsAll(List.of(R.raw.roar, R.raw.ohh)));
		run(0.1);
		assertTrue(image(gm.player.mc).startsWith("painful jump"));
		assertTrue(gm.player.getPosition().y > 44);
		run(0.6);
		assertEquals(2, gm.player.state);
	}

	@Test
	public void stoneHitsAndSlowsThenTheRunGoesOn() {
		GameMain gm = runInto("stone");
		// Stone sets state -2 and slows the player; the run resumes within 1.5 seconds.
		assertEquals(-2, gm.player.state);
		float speed = gm.player.speed;
		run(0.5);
		assertTrue(image(gm.player.mc).startsWith("hit"));
		assertTrue(gm.player.speed < speed);
		run(1);
		assertEquals(0, gm.player.state);
		assertTrue(image(gm.player.mc).startsWith("run"));
	}

	@Test
	public void iceSlipsThenTheRunGoesOn() {
		GameMain gm = runInto("ice");
		// Ice sets state -4 and the slip ends within one second.
		assertEquals(-4, gm.player.state);
		assertTrue(effects.containsAll(List.of(R.raw.mud, R.raw.ohha)));
		run(0.5);
		assertTrue(image(gm.player.mc).startsWith("slip"));
		run(0.5);
		assertEquals(0, gm.player.state);
	}

	@Test
	public void fallingIntoAGapEndsInGameOverThenRetry() {
		GameMain gm = startRun();
		runUntil(() -> gm.pf.pfsArr.size() == 2);
		CCLayer next = gm.pf.pfsArr.get(1);
		// Raised to 230 scaled units, the next platform is out of reach, so the player falls into
		// the gap.
		next.setPosition(next.getPosition().x, 230 * Global.scaleY);
		run(3);
		assertTrue(gm.player.isDead);
		assertEquals(0, gm.player.speed, 0);
		assertTrue(gm.gameOverSprite.getVisible());
		assertEquals(String.valueOf(gm.pf.coinsNum), gm.coinText.getString());
		// The distance text is dis times 0.01 in %f form; dis 1234 shows as "12.340000".
		assertEquals(String.format("%f", gm.dis * 0.01), gm.disText.getString());
		assertEquals("1", gm.levelText.getString());
		assertEquals(String.valueOf(gm.pf.coinsNum * 30 + gm.dis + 500), gm.totalScoreText.getString());
		assertTrue(gm.OneMoreTryMenu.getVisible());
		// The first item of this menu leads to the main menu.
		press(gm.OneMoreTryMenu, 0);
		assertTrue(layer() instanceof MainMenu);
	}

	@Test
	public void pauseShowsOverlayThatResumesOrStartsANewGame() {
		GameMain gm = startRun();
		// Child 0 of the platform layer is the pause button's menu.
		press(gm.pf.getChildren().get(0), 0);
		assertTrue(Global.isPaused);
		OptionMenu options = gm.pf.theOptions;
		assertSame(gm.pf, options.getParent());
		int dis = gm.dis;
		run(0.5);
		// Distance stays unchanged while paused, even though frames keep running.
		assertEquals(dis, gm.dis);
		// Item 0 of the overlay's main menu resumes the run and removes the overlay.
		press(options.mainMenu, 0);
		assertNull(options.getParent());
		assertFalse(Global.isPaused);
		assertTrue(gm.dis > dis);
		press(gm.pf.getChildren().get(0), 0);
		options = gm.pf.theOptions;
		assertSame(options, options.soundMenu.getParent());
		// Every sound button's top edge must sit below every main button's bottom edge, so the two
		// menus never overlap.
		for (CCNode sound : options.soundMenu.getChildren())
			for (CCNode button : options.mainMenu.getChildren())
				assertTrue(edge(options.soundMenu, sound, 1) < edge(options.mainMenu, button, -1));
		press(options.soundMenu, 1);
		assertTrue(SoundEngine.sharedEngine().isMute());
		press(options.soundMenu, 0);
		assertFalse(SoundEngine.sharedEngine().isMute());
		press(options.soundMenu, 1);
		// Leaving while muted must show the main menu's sound button in its off image.
		press(options.mainMenu, 1);
		assertFalse(Global.isPaused);
		assertEquals("sound_off.png", image(((MainMenu) layer()).bgSndImage.getNormalImage()));
	}

	@Test
	public void menuButtonReturnsToMainMenu() {
		GameMain gm = startRun();
		// Child 1 of the platform layer is the menu button's menu.
		press(gm.pf.getChildren().get(1), 0);
		assertTrue(layer() instanceof MainMenu);
	}

	@Test
	public void newGameResetsTheRunAndBackgroundTintsOneColour() {
		GameMain gm = startRun();
		run(0.5);
		CCLayer old = gm.pf.pfsArr.get(0);
		// Level and gap are changed first so that the reset back to 1 and 50 can be seen.
		gm.pf.currentLevel = 3;
		gm.pf.gap = 70;
		gm.newGame();
		assertNull(old.getParent());
		assertEquals(1, gm.pf.pfsArr.size());
		assertEquals(0, gm.pf.coinsNum);
		assertEquals(1, gm.pf.currentLevel);
		assertEquals(50, gm.pf.gap);
		assertEquals("0", gm.runTimeCoinText.getString());
		assertEquals(-1, gm.player.state);
		assertEquals(500, gm.player.speed, 0);
		assertFalse(gm.player.isDead);
		assertEquals(Player.initX(), gm.player.getPosition().x, 0);
		assertEquals(gm.pf.getSafeY(), gm.player.getPosition().y, 0);
		// All background images must get one colour, with every channel below 255.
		gm.bg.setColorWithRBG();
		ccColor3B c = gm.bg.bgImgs.get(0).getColor();
		assertTrue(c.r < 255 && c.g < 255 && c.b < 255);
		for (CCSprite sprite : gm.bg.bgImgs)
			assertEquals(List.of(c.r, c.g, c.b), List.of(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b));
	}
}
