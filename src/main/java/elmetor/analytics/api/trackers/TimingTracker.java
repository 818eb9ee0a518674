package elmetor.analytics.api.trackers;

import android.content.Context;

import elmetor.analytics.api.constants.Keys;

/**
 * The TimingTracker is used to track Timing informational events, and exposes a fluent API
 * with specific timing key tag functions.
 */
@SuppressWarnings("unused")
public class TimingTracker extends AnalyticsTracker {

    public TimingTracker(final Context context, final String identifier) {
        // The identifier is stored unchanged, with no prefix.
        super(context, AnalyticsTrackerTypes.TIMING, identifier);
    }

    /**
     * Add a Timing_Category Tag to the Tracker
     *
     * @param category - The value of the category tag.
     * @return The TimingTracker obj
     */
    public TimingTracker category(final String category) {
        // Writes the timing category key, which is a separate key from the one
        // EventTracker.category writes.
        add(Keys.Timing.TIMING_CATEGORY.value, category);
        return this;
    }

    /**
     * Add a label tag to the tracker
     *
     * @param label - The value of the label tag.
     * @return The TimingTracker obj
     */
    public TimingTracker label(final String label) {
        add(Keys.Timing.TIMING_LABEL.value, label);
        return this;
    }

    /**
     * Add a Timing_Time Tag to the Tracker
     *
     * @param time - The time value. Units are based on implementation caller.
     * @return The TimingTracker obj
     */
    public TimingTracker time(final long time) {
        // The long is stored as decimal text with no unit conversion, so the caller alone decides
        // the units.
        add(Keys.Timing.TIMING_TIME.value, String.valueOf(time));
        return this;
    }

    /**
     * Add a Timing_Variable Tag to the Tracker
     *
     * @param variable - The value of the variable tag.
     * @return The TimingTracker obj
     */
    public TimingTracker variable(final String variable) {
        // Returns this so the chain stays a TimingTracker until an AnalyticsTracker setter is
        // called.
        add(Keys.Timing.TIMING_VARIABLE.value, variable);
        return this;
    }
}
