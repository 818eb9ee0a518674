package elmetor.analytics.api.trackers;

import android.content.Context;

import elmetor.analytics.framework.tracker.Tracker;

/**
 * Defines a way for arbitrary keys and values to be sent with each event.
 */
@SuppressWarnings("unused")
public class RawTracker extends Tracker {

    /**
     * Adds no type or identifier keys; it holds only what the caller adds.
     */
    public RawTracker(final Context context) {
        super(context);
    }

    /**
     * Allows arbitrary keys and values to be set.
     *
     * @param key   String key to be mapped to value.
     * @param value String value mapped to a key.
     * @return The RawTracker obj
     */
    @Override
    public RawTracker add(final String key, final String value) {
        // The covariant return keeps the RawTracker type through a chain.
        super.add(key, value);
        return this;
    }
}
