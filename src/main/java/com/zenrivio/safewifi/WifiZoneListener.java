package com.zenrivio.safewifi;

/**
 * Provides an interface for Wifi Zone listeners
 */

public interface WifiZoneListener {

	/**
	 * Callback notifying implementing class about changes to zones
	 * registered in {@link WifiZoneManager2}
	 *
	 */
	public abstract void onZonesChanged();
}
