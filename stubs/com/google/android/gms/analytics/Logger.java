/*
 * Stand-in for the Google Analytics SDK's logger: hits are logged at INFO, so a level above INFO
 * hides them.
 */
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {

    public interface LogLevel {
        int VERBOSE = 0;
        int INFO = 1;
        int WARNING = 2;
        int ERROR = 3;
    }

    private int logLevel = LogLevel.INFO;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    void info(String message) {
        if (logLevel <= LogLevel.INFO) {
            Log.i("GAv4", message);
        }
    }
}
