package elmetor.analytics.api.trackers;

import android.content.Context;

import elmetor.analytics.api.constants.Keys;
import elmetor.analytics.framework.tracker.Tracker;

/**
 * The AnalyticsTracker class is the abstract base of the typed trackers. It records the tracker
 * type and a unique identifier, and offers chainable setters for common keys.
 */
@SuppressWarnings("unused")
public abstract class AnalyticsTracker extends Tracker {

    /**
     * Every typed tracker starts with its type and identifier keys. Subclasses may prefix the
     * identifier before it reaches here.
     */
    protected AnalyticsTracker(final Context context, final AnalyticsTrackerTypes type, final String identifier) {
        super(context);
        super.add(Keys.TYPE.value, type.value);
        super.add(Keys.UNIQUE_IDENTIFIER.value, identifier);
    }

    /**
     * Adds a custom tracking key.
     *
     * @param key   The key or name of the custom metric
     * @param value The value of the custom metric or dimension that is to be tracked.
     * @return This tracking object.
     */
    @Override
    public final AnalyticsTracker add(final String key, final String value) {
        // Final, so the chain always yields this same tracker. After any setter in this class, the
        // chain is typed AnalyticsTracker and subclass setters are no longer reachable without a
        // cast.
        super.add(key, value);
        return this;
    }

    /**
     * Marks this item as desired or undesired.
     *
     * @param isDesired If true, this item is desired, otherwise undesired.
     * @return AnalyticsTracker to allow chain
     */
    public AnalyticsTracker desired(final boolean isDesired) {
        // The flag is stored as the text "Desired" or "Undesired", not as a boolean.
        return add(Keys.Engagement.DESIRED.value, isDesired ? "Desired" : "Undesired");
    }

    /**
     * Sets the feature this tracker object applies to.
     *
     * @param feature The feature this tracker objects applies to. (Tag/Group)
     * @return The AnalyticsTracker obj
     */
    public AnalyticsTracker feature(final String feature) {
        return add(Keys.FEATURE.value, feature);
    }

    /**
     * Marks this item as interactive or non-interactive.
     *
     * @param isInteractive Represents that this object can be interacted with by the user.
     * @return Self for chaining.
     */
    public AnalyticsTracker interactive(final boolean isInteractive) {
        // Stored as the text "Interactive" or "Non-Interactive".
        return add(Keys.Engagement.INTERACTIVE.value, isInteractive ? "Interactive" : "Non-Interactive");
    }

    /**
     * Sets the Keys.SCREEN tracking key to the passed in screen name. Screens are always interactive.
     *
     * @param screenName Name of the screen that is being tracked.
     * @return The AnalyticsTracker obj
     */
    public AnalyticsTracker screen(final String screenName) {
        // Screen always adds the interactive key too, set to "Interactive".
        return add(Keys.SCREEN.value, screenName).interactive(true);
    }


    /**
     * Sets what triggered this item.
     *
     * @param trigger Trigger for the send function
     * @return AnalyticsTracker to allow chain
     */
    public AnalyticsTracker trigger(final String trigger) {
        return add(Keys.TRIGGER.value, trigger);
    }


    /**
     * Allows a user id such as a hash code to be added.
     *
     * @param id Identifiable id that represents the current user of the app.
     * @return The AnalyticsTracker obj
     */
    public AnalyticsTracker userIdentifier(final String id) {
        return add(Keys.USER_IDENTIFIER.value, id);
    }

    /**
     * Used to specify that an action was performed directly by the user.
     *
     * @return Self for chaining.
     */
    public AnalyticsTracker userInitiated() {
        // There is no setter for the opposite case; leaving this out is the only way to say so.
        return add(Keys.Engagement.USER_INITIATED.value, "User Initiated");
    }

    /**
     * An enumeration of all valid Tracker Types.
     */
    public enum AnalyticsTrackerTypes {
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

        AnalyticsTrackerTypes(final String value) {
            this.value = value;
        }
    }
}
