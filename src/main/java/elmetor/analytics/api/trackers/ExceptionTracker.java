package elmetor.analytics.api.trackers;

import android.content.Context;

import elmetor.analytics.api.constants.Keys;

/**
 * The ExceptionTracker is used to track Exception informational events, and exposes a fluent API
 * with specific exception key tag functions.
 */
@SuppressWarnings("unused")
public class ExceptionTracker extends AnalyticsTracker {

    public ExceptionTracker(final Context context, final String identifier) {
        // The identifier is stored unchanged, with no prefix.
        super(context, AnalyticsTrackerTypes.EXCEPTION, identifier);
    }

    /**
     * Add a crash Tag to the Tracker
     *
     * @return The ExceptionTracker obj
     */
    public ExceptionTracker crash() {
        // Adds the fixed text "Crashed". A non-crash is shown only by leaving this out.
        add(Keys.Exception.CRASH.value, "Crashed");
        return this;
    }

    /**
     * Adds a detail about the exception.
     *
     * @param detail - The detail value.
     * @return The ExceptionTracker obj
     */
    public ExceptionTracker detail(final String detail) {
        add(Keys.Exception.DETAIL.value, detail);
        return this;
    }
}
