package elmetor.analytics.api.trackers;

import android.content.Context;

import elmetor.analytics.api.constants.Keys;

/**
 * The EventTracker is used to track Event informational events, and exposes a fluent API
 * with specific event key tag functions.
 */
@SuppressWarnings("unused")
public class EventTracker extends AnalyticsTracker {

    public EventTracker(final Context context, final String identifier) {
        // The identifier is stored unchanged, with no prefix, unlike campaign and screen trackers.
        super(context, AnalyticsTrackerTypes.EVENT, identifier);
    }

    /**
     * Add a Event_Action Tag to the Tracker
     *
     * @param action - The event action tag value.
     * @return The EventTracker obj
     */
    public EventTracker action(final String action) {
        // Returns this so the chain stays an EventTracker. Call action, category, label and value
        // before any AnalyticsTracker setter.
        add(Keys.Event.ACTION.value, action);
        return this;
    }

    /**
     * Add an Event_Category Tag to the Tracker
     *
     * @param category - The event category tag value.
     * @return The EventTracker obj
     */
    public EventTracker category(final String category) {
        add(Keys.Event.CATEGORY.value, category);
        return this;
    }

    /**
     * Add an Event_Label Tag to the Tracker
     *
     * @param label - The event label tag value.
     * @return The EventTracker obj
     */
    public EventTracker label(final String label) {
        add(Keys.Event.LABEL.value, label);
        return this;
    }

    /**
     * Add an Event_Value Tag to the Tracker
     *
     * @param value - The event value tag value.
     * @return The EventTracker obj
     */
    public EventTracker value(final int value) {
        // The int is stored as decimal text, for example -5 becomes "-5".
        add(Keys.Event.VALUE.value, String.valueOf(value));
        return this;
    }
}
