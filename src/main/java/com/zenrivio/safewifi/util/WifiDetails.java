/*
 * Builds a JSON snapshot of one WiFi network, named by SSID, from the connectivity and WiFi
 * managers. The IP, MAC, RSSI, level and link speed fields are filled only when WiFi is connected
 * and the current SSID, with its quotes removed, matches the request. Otherwise they keep their
 * zero or empty defaults. The security field comes from the first scan result with that SSID.
 */
package com.zenrivio.safewifi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WifiDetails {

  private static String stripQuotes(final String string) {
    if (string == null) {
      return "";
    }
    return string.replace("\"", "");
  }

  public static JSONObject getWifiDetails(final String reqSSID, Context context) {
    final ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    final WifiManager wifiManager =
        (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

    String displaySSID;
    // Quotes are stripped because getSSID wraps a readable name in double quotes; a hidden network
    // matching the request is shown as "Hidden SSID".
    if (wifiInfo.getHiddenSSID() && stripQuotes(wifiInfo.getSSID()).equals(reqSSID)) {
      displaySSID = "Hidden SSID";
    } else {
      displaySSID = stripQuotes(reqSSID);
    }

    String userConnectionStatus = "";
    String ipAddress = "";
    String mac = "";
    int signalStrength = 0;
    int signalLevel = 0;
    int maxSignalStrength = 5;
    String security = "";
    int linkSpeed = 0;

    // The comparison is exact and case-sensitive against the unquoted current SSID.
    if (mWifi.isConnected() && stripQuotes(wifiInfo.getSSID()).equals(reqSSID)) {

      userConnectionStatus = "Connected";
      ipAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
      mac = wifiInfo.getMacAddress();
      linkSpeed = wifiInfo.getLinkSpeed();
      signalStrength = wifiManager.getConnectionInfo().getRssi();
      // Maps the RSSI onto five levels, 0 through 4; for example, a strong signal near -50 dBm
      // gives 4.
      signalLevel = WifiManager.calculateSignalLevel(signalStrength, maxSignalStrength);

    } else {
      userConnectionStatus = "Disconnected";
    }

    List<ScanResult> results = wifiManager.getScanResults();
    for (ScanResult checkNetwork : results) {

      // ScanResult.SSID carries no quotes, so reqSSID is compared as given; if no scan result
      // matches, security stays empty.
      if (checkNetwork.SSID.equals(reqSSID)) {
        security =
            checkNetwork.capabilities;
        break;
      }
    }

    JSONObject requestedWifiInfo = new JSONObject();
    try {
      requestedWifiInfo.put("SSID", displaySSID);
      requestedWifiInfo.put("IPADDRESS", ipAddress);
      requestedWifiInfo.put("MACADDRESS", mac);
      requestedWifiInfo.put("RSSI", signalStrength);
      requestedWifiInfo.put("LEVEL", signalLevel);
      requestedWifiInfo.put("SECURITY", security);
      requestedWifiInfo.put("LINKSPEED", linkSpeed);
      requestedWifiInfo.put("CONNECTION_STATUS", userConnectionStatus);
    } catch (JSONException e) {
      // A put failure is only printed, and the object is returned with whatever keys were added
      // before it.
      e.printStackTrace();
    }
    return requestedWifiInfo;
  }
}
