package elmetor.analytics.api.conveniences;

import android.text.TextUtils;

import elmetor.analytics.api.constants.Keys$Campaign;
import elmetor.analytics.api.trackers.AnalyticsTracker;
import elmetor.analytics.api.trackers.RawTracker;

/**
 * Provides commonly thought of events for onboarding and for an app life cycle.
 */
@SuppressWarnings("unused")
public class Track$Lifecycle{

    private static final String LifecycleCategory = "Lifecycle";
    private static final String LifecycleFeature = "Onboarding";

    /**
     * category and action are EventTracker setters, so they must come before feature, which
     * returns the plain AnalyticsTracker type.
     */
    public static AnalyticsTracker activated() {
        return Track.event("lifecycle_activated").category(LifecycleCategory).action("Activated").feature(LifecycleFeature);
    }

    public static RawTracker campaignUrl(final String value){
        // Unlike the typed trackers, this carries no type or identifier key. A null or empty value
        // gives a tracker with nothing added.
        final RawTracker tracker = new RawTracker(Track.mContext);
        if (!TextUtils.isEmpty(value)) {
            tracker.add(Keys$Campaign.CAMPAIGN_URL.value, value);
        }
        return tracker;
    }

    public static AnalyticsTracker eulaAccepted(){
        return Track.event("lifecycle_eulaAccepted").category(LifecycleCategory).action("Eula Accepted").feature(LifecycleFeature);
    }

    public static AnalyticsTracker firstLaunch() {
        return Track.event("lifecycle_firstLaunch").category(LifecycleCategory).action("First Launch").feature(LifecycleFeature);
    }

    public static AnalyticsTracker launch(final String source) {
        // Unlike the other lifecycle events, launch uses the "General" feature, and records the
        // caller's source as the trigger.
        return Track.event("lifecycle_launch").category(LifecycleCategory).action("Launch").feature("General").userInitiated().trigger(source);
    }

    public static AnalyticsTracker registered() {
        return Track.event("lifecycle_registered").category(LifecycleCategory).action("Registered").feature(LifecycleFeature);
    }

    public static AnalyticsTracker tour(final String screenName) {
        // The screen name is part of the identifier, so "welcome" gives "lifecycle_tour_welcome";
        // screen() also marks it interactive.
        return Track.event("lifecycle_tour_" + screenName).category(LifecycleCategory).action("Tour").screen(screenName).feature(LifecycleFeature);
    }
}
