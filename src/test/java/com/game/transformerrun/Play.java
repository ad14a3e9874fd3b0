/*
 * Prints the shown layer's class, the elapsed time and its visible images each time the running
 * layer changes. It steps the Looper 1/60 second at a time until the main menu shows, or until 10
 * seconds of clock have passed.
 */
package com.game.transformerrun;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** The start: launches the game and lets its frames run until the main menu shows. */
public class Play extends GameRun {
	@Test
	public void play() {
		CCNode shown = null;
		long start = SystemClock.uptimeMillis();
		// SystemClock follows the Looper clock that idleFor moves forward, so the limit is 10
		// seconds of simulated time.
		while (!(shown instanceof MainMenu) && SystemClock.uptimeMillis() - start < 10000) {
			if (layer() != shown) {
				shown = layer();
				List<String> images = new ArrayList<String>();
				// Sprites are listed only when they are visible, while menu items are listed by
				// their normal image regardless of visibility.
				for (CCNode node : CCDirector.sharedDirector().runningNodes())
					if (node instanceof CCSprite && node.getVisible())
						images.add(image(node));
					else if (node instanceof CCMenuItemImage)
						images.add(image(((CCMenuItemImage) node).getNormalImage()));
				System.out.printf("%5.2f s  %s  %s%n", (SystemClock.uptimeMillis() - start) / 1000.0, shown.getClass().getSimpleName(), images);
			}
			run(1 / 60.0);
		}
	}
}
