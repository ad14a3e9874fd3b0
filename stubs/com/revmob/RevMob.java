// Stand-in for the RevMob ad SDK, an ad service that is not rebuilt here: it starts a session and
// shows no ads; it counts the fullscreen ads it was asked to show.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {
	private static RevMob session;
	public int fullscreensShown;

	private RevMob() {
	}

	public static RevMob start(Activity activity, String appId) {
		session = new RevMob();
		return session;
	}

	public static RevMob session() {
		return session;
	}

	/** The listener, which no caller gives, would hear of the ad's events. */
	public RevMobFullscreen createFullscreen(Activity activity, Object listener) {
		return new RevMobFullscreen(this);
	}

	public void showFullscreen(Activity activity) {
		createFullscreen(activity, null).show();
	}
}
