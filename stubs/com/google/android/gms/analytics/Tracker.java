/*
 * Stand-in for the Google Analytics SDK's tracker: send() adds the tracker's own parameters to the
 * hit and writes it to the log instead of the network. An app that opted out sends nothing; a dry
 * run is marked as such.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<String, String>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void send(Map<String, String> hit) {
        if (analytics.appOptOut) {
            return;
        }
        Map<String, String> sent = new TreeMap<String, String>(params);
        sent.putAll(hit);
        analytics.getLogger().info((analytics.dryRun ? "Dry run hit: " : "Hit: ") + sent);
    }

    public void setAppName(String appName) {
        params.put("&an", appName);
    }

    public void setAppVersion(String appVersion) {
        params.put("&av", appVersion);
    }

    public void setSampleRate(double sampleRate) {
        params.put("&sf", String.valueOf(sampleRate));
    }

    public void setAnonymizeIp(boolean anonymize) {
        params.put("&aip", anonymize ? "1" : "0");
    }

    /** No sessions are kept here. */
    public void setSessionTimeout(long seconds) {
    }

    /** There is no advertising id here. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
