package elmetor.analytics.api.trackers;

/**
 * An enumeration of all valid Tracker Types.
 */
public enum AnalyticsTracker$AnalyticsTrackerTypes {
    CAMPAIGN("campaign"),
    SCREEN("screenview"),
    EVENT("event"),
    TIMING("timing"),
    EXCEPTION("exception"),
    TRANSACTION("transaction");

    /**
     * The text written under Keys.TYPE; SCREEN is sent as "screenview", not as its enum name.
     */
    public String value;

    AnalyticsTracker$AnalyticsTrackerTypes(final String value) {
        this.value = value;
    }
}
