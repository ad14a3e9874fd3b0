// Stand-in for the cocos2d-android engine (not served by any registry): a text label. It draws
// nothing; it loads its font from the assets, failing when the font is missing, and keeps its text.
package org.cocos2d.nodes;

import android.graphics.Typeface;

public class CCLabel extends CCSprite {
	private String string;

	private CCLabel(String string) {
		this.string = string;
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		// The content size stays zero here, unlike the engine, which sizes a label to its text.
		Typeface.createFromAsset(CCDirector.sharedDirector().assets(), fontName);
		return new CCLabel(string);
	}

	public void setString(String s) {
		string = s;
	}

	public String getString() {
		return string;
	}
}
