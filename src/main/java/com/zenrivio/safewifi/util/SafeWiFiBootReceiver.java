/*
 * On any broadcast delivered to it, rotates the app logs first and then starts the WiFi master
 * service through WifiZoneManager.
 */
package com.zenrivio.safewifi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.safewifi.AppLog;
import com.zenrivio.safewifi.WifiZoneManager;

public class SafeWiFiBootReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    AppLog.rotateLogs();
    WifiZoneManager.startWiFiMasterService(context);
  }
}
