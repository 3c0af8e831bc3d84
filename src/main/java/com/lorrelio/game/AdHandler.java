package com.lorrelio.game;

/**
 * Interface to show or hide ads call
 */
interface AdHandler {
	/**
	 * Called with true to show ads and false to hide them; MenuScreen hides them, SureScreen shows
	 * them.
	 */
	public void showAds(boolean show);
}
