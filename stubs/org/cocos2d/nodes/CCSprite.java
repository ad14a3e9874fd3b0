// Stand-in for the cocos2d-android engine (not served by any registry): a sprite. It draws
// nothing; it checks that its image exists in the assets, or that its frame is loaded, and keeps
// the frame shown, the colour and the opacity.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCSpriteFrame displayedFrame;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);
	private int opacity = 255;

	protected CCSprite() {
	}

	/** A sprite of an image file in the assets; a missing file fails. */
	public static CCSprite sprite(String file) {
		CCSprite sprite = new CCSprite();
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().assets().open(file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + file, e);
		}
		sprite.contentSize = CGSize.make(bounds.outWidth, bounds.outHeight);
		sprite.setDisplayFrame(new CCSpriteFrame(file));
		return sprite;
	}

	/** A sprite of a frame loaded in CCSpriteFrameCache; a frame not loaded fails. */
	public static CCSprite sprite(String frameName, boolean isFrame) {
		CCSprite sprite = new CCSprite();
		// The content size stays zero here, unlike the engine, which sizes a frame sprite to its
		// frame's rect.
		sprite.setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName));
		return sprite;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		displayedFrame = frame;
	}

	public CCSpriteFrame displayedFrame() {
		return displayedFrame;
	}

	public void setColor(ccColor3B c) {
		color = c;
	}

	public ccColor3B getColor() {
		return color;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}
}
