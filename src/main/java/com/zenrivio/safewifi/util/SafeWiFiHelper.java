/*
 * Static helpers around system services: one reports whether the app is exempt from battery
 * optimizations, one reads the last connected WiFi name from stored preferences, and one cancels a
 * notification by its fixed id.
 */
package com.zenrivio.safewifi.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.lang.reflect.Method;

import com.zenrivio.safewifi.PreferenceHelper;

public abstract class SafeWiFiHelper {

  public static boolean isIgnoringBatteryOptimizations(final Context context) {
    boolean isDozeModeOff;

    // Battery optimizations only exist from Android M on
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      isDozeModeOff = true;
    } else {
      PowerManager powerManager = (PowerManager) context.getSystemService(
        Context.POWER_SERVICE);

      try {
        // The method is found and called by reflection; any lookup or invocation failure lands in
        // the catch below, which reports true.
        Method isIgnoringBatteryOptimizations = PowerManager.class.getMethod(
          "isIgnoringBatteryOptimizations", String.class);
        Object result = isIgnoringBatteryOptimizations.invoke(powerManager,
          context.getPackageName());
        if (result instanceof Boolean) {
          return ((Boolean) result).booleanValue();
        }
        // Reached only when the invoked method returned something other than a Boolean, such as
        // null, so the answer becomes false.
        isDozeModeOff = false;

      } catch (Exception e) {

        Log.e("Example Safe WiFi",
          "Exception while user changed settings for battery optimization " + e);

        isDozeModeOff = true;
      }
    }
    return isDozeModeOff;
  }

  public static String getLastConnectedWifi(final Context context) {
    return PreferenceHelper.getStringProperty(context, "lastconnectedwifi", "");
  }

  public static void cancelNotification(Context context) {
    NotificationManager notificationManager =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      // Cancels only the untagged notification posted with id 1310; a null manager is skipped
      // without error.
      notificationManager.cancel(1310);
    }
  }
}
