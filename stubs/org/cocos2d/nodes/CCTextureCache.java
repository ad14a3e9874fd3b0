// Stand-in for the cocos2d-android engine (not served by any registry): the texture cache. The
// stand-in renders nothing and loads no textures, so there is never an unused one to free.
package org.cocos2d.nodes;

public class CCTextureCache {
	private static CCTextureCache instance;

	public static CCTextureCache sharedTextureCache() {
		if (instance == null)
			instance = new CCTextureCache();
		return instance;
	}

	public void removeUnusedTextures() {
	}
}
