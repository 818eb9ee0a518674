/*
 * A plain mutable holder: public, non-final fields with no checks, so any of the strings may be
 * null.
 */
package com.zenrivio.safewifi;

/**
 * A Wi-Fi network as the zones keep it: its SSID, its MAC (BSSID), whether it moves with the user
 * and when it was last connected, as epoch milliseconds in text.
 */
public final class WifiNetwork {

	public String ssid;
	public String mac;
	public boolean isMoving;
	/**
	 * Held as text, so it must be parsed to a long before times are compared.
	 */
	public String lastConnDate;

	public WifiNetwork(String ssid, String mac, boolean isMoving, String lastConnDate) {
		this.ssid = ssid;
		this.mac = mac;
		this.isMoving = isMoving;
		this.lastConnDate = lastConnDate;
	}
}
