/*
 * Holds settings shared across the process: the 480x320 base layout, the screen size and scale
 * factors that scenes read, a shared fullscreen ad handle, and helpers for boolean preferences.
 * setContext must run before either preference helper, because both read mContext.
 */
package com.game.transformerrun;

import android.content.Context;
import android.content.SharedPreferences;

import com.revmob.ads.fullscreen.RevMobFullscreen;

import org.cocos2d.types.CGPoint;

public class Global {
	public final static int BASE_WIDTH = 480;
	public final static int BASE_HEIGHT = 320;

	
	public final static int BASE_IMAGE_WIDTH = 2048;
	public final static int BASE_IMAGE_HEIGHT = 1536;
	
	
	public final static String CHECKSOUND = "CHECKSOUND";

	public final static float NINJA_MOVING_TIME = 1.0f;



	public static float SCREEN_WIDTH = 320.0f;
	public static float SCREEN_HEIGHT = 480.0f;
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
	public static float imgScaleX = 1.0f;
	public static float imgScaleY = 1.0f;
	public static boolean isPaused = false;

	static Context mContext = null;
	
	public static RevMobFullscreen fullScreen = null;

	public static void setContext(Context cont) {
		// Keeping the application context means no activity is held here.
		mContext = cont.getApplicationContext();
	}
	
	/**
	 * Writes to the private "myPrefs" file, and commit writes it synchronously.
	 */
	public static void saveSharedPrefers(String key, boolean value) {
		SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs",
				mContext.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		prefsEditor.putBoolean(key, value);

		prefsEditor.commit();
	}

	public static boolean getSharedPrefers(String key, boolean value) {
		SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs",
				mContext.MODE_PRIVATE);

		return myPrefs.getBoolean(key, value);
	} 

	/**
	 * Converts a point in base coordinates to screen coordinates: with scaleX 2 and scaleY 1.5,
	 * (260, 143) becomes (520, 214.5).
	 */
	public static CGPoint MyCCP(float x, float y) {
		return CGPoint.ccp(scaleX * x, scaleY * y);
	}
}
