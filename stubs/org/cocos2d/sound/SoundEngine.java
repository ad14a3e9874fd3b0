// Stand-in for the cocos2d-android engine (not served by any registry): the sound engine. There
// is no device to play on, so it plays no audio; it looks each sound up by its raw resource id,
// failing on an unknown one as a device would, keeps the mute state and volume, and records what
// it was asked to play.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
	private static SoundEngine instance;

	private boolean mute;
	private float soundVolume = 1;
	/** The music playing, or looping, as a raw resource id; null when none. */
	public Integer music;
	public boolean musicPaused;
	/** The raw resource ids of the effects played, in order. */
	public final List<Integer> effects = new ArrayList<Integer>();

	public static SoundEngine sharedEngine() {
		if (instance == null)
			instance = new SoundEngine();
		return instance;
	}

	private static void lookUp(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Here loop is ignored and nothing sounds, unlike the engine, which plays the resource,
	 * looping if asked.
	 */
	public void playSound(Context context, int resId, boolean loop) {
		lookUp(context, resId);
		music = resId;
		musicPaused = false;
	}

	public void preloadEffect(Context context, int resId) {
		lookUp(context, resId);
	}

	public void playEffect(Context context, int resId) {
		lookUp(context, resId);
		effects.add(resId);
	}

	public void pauseSound() {
		musicPaused = true;
	}

	public void resumeSound() {
		musicPaused = false;
	}

	public void realesAllSounds() {
		music = null;
		musicPaused = false;
		effects.clear();
	}

	public void mute() {
		mute = true;
	}

	public void unmute() {
		mute = false;
	}

	public boolean isMute() {
		return mute;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}
}
