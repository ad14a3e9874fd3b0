// Stand-in for the RevMob ad SDK, an ad service that is not rebuilt here: a fullscreen ad that
// shows nothing and counts its showing on its session.
package com.revmob.ads.fullscreen;

import com.revmob.RevMob;

public class RevMobFullscreen {
	private final RevMob session;

	public RevMobFullscreen(RevMob session) {
		this.session = session;
	}

	public void show() {
		session.fullscreensShown++;
	}
}
