// Stand-in for the cocos2d-android engine (not served by any registry): the sprite frame cache.
// It registers each frame named in the "frames" dictionary of an atlas plist in the assets.
package org.cocos2d.nodes;

import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class CCSpriteFrameCache {
	private static CCSpriteFrameCache instance;
	private final Map<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (instance == null)
			instance = new CCSpriteFrameCache();
		return instance;
	}

	public void addSpriteFrames(String plist) {
		try (InputStream in = CCDirector.sharedDirector().assets().open(plist)) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			String lastKey = null;
			int framesDepth = 0; // depth of the "frames" dictionary once found, -1 after it
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG && p.getName().equals("key")) {
					lastKey = p.nextText();
					if (framesDepth > 0 && p.getDepth() == framesDepth + 1)
						frames.put(lastKey, new CCSpriteFrame(lastKey));
				} else if (e == XmlPullParser.START_TAG && p.getName().equals("dict") && framesDepth == 0
						&& "frames".equals(lastKey)) {
					framesDepth = p.getDepth();
				} else if (e == XmlPullParser.END_TAG && p.getDepth() == framesDepth) {
					framesDepth = -1;
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read atlas " + plist, e);
		}
	}

	public CCSpriteFrame spriteFrameByName(String name) {
		CCSpriteFrame frame = frames.get(name);
		if (frame == null)
			throw new IllegalArgumentException("no sprite frame " + name);
		return frame;
	}
}
