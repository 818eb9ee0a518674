/*
 * Keeps one static Context and hands it to every tracker its factory methods build, so initialize
 * must run first; until then mContext is null and that null goes to each tracker. The nested
 * Lifecycle and Product classes chain preset keys onto event trackers. Lifecycle returns trackers
 * for the caller to finish, while Product calls finish itself and returns its result.
 */
package elmetor.analytics.api.conveniences;

import android.content.Context;
import android.text.TextUtils;

import elmetor.analytics.api.constants.Keys;
import elmetor.analytics.api.trackers.AnalyticsTracker;
import elmetor.analytics.api.trackers.CampaignTracker;
import elmetor.analytics.api.trackers.EventTracker;
import elmetor.analytics.api.trackers.ExceptionTracker;
import elmetor.analytics.api.trackers.RawTracker;
import elmetor.analytics.api.trackers.ScreenTracker;
import elmetor.analytics.api.trackers.TimingTracker;
import elmetor.analytics.framework.configuration.ConfigurationManager;

/**
 * Track allows easy access to all tracking helper functions.
 */
@SuppressWarnings("unused")
public class Track {

    /**
     * Package-private so the nested classes can read it as Track.mContext; each initialize call
     * replaces it.
     */
    static Context mContext;

    public static void initialize(final Context context) {
        mContext = context;

        // The configuration manager takes its source from the same context the trackers will use.
        ConfigurationManager.getInstance().setConfigSource(mContext);
    }

    /**
     * CampaignTracker prefixes the identifier, so campaign("spring") is recorded as
     * "campaign_spring".
     */
    public static CampaignTracker campaign(final String identifier) {

        return new CampaignTracker(mContext, identifier);
    }

    public static EventTracker event(final String identifier) {
        return new EventTracker(mContext, identifier);
    }

    public static ExceptionTracker exception(final String identifier) {
        return new ExceptionTracker(mContext, identifier);
    }

    /**
     * ScreenTracker prefixes the identifier and also sets the screen key, so screen("Home") gives
     * identifier "screen_view_Home", screen "Home" and the Interactive flag.
     */
    public static ScreenTracker screen(final String identifier) {
        return new ScreenTracker(mContext, identifier);
    }

    public static TimingTracker timing(final String identifier) {
        return new TimingTracker(mContext, identifier);
    }

    /**
     * Provides commonly thought of events for onboarding and for an app life cycle.
     */
    @SuppressWarnings("unused")
    public static class Lifecycle {

        private static final String LifecycleCategory = "Lifecycle";
        private static final String LifecycleFeature = "Onboarding";

        public static AnalyticsTracker activated() {
            return Track.event("lifecycle_activated").category(LifecycleCategory).action("Activated").feature(LifecycleFeature);
        }

        /**
         * A null or empty value leaves the campaign URL key out, but the raw tracker is still
         * returned.
         */
        public static RawTracker campaignUrl(final String value){
            final RawTracker tracker = new RawTracker(Track.mContext);
            if (!TextUtils.isEmpty(value)) {
                tracker.add(Keys.Campaign.CAMPAIGN_URL.value, value);
            }
            return tracker;
        }

        public static AnalyticsTracker eulaAccepted(){
            return Track.event("lifecycle_eulaAccepted").category(LifecycleCategory).action("Eula Accepted").feature(LifecycleFeature);
        }

        public static AnalyticsTracker firstLaunch() {
            return Track.event("lifecycle_firstLaunch").category(LifecycleCategory).action("First Launch").feature(LifecycleFeature);
        }

        /**
         * Unlike the other lifecycle events, launch uses the feature "General", marks itself user
         * initiated and records the source as its trigger.
         */
        public static AnalyticsTracker launch(final String source) {
            return Track.event("lifecycle_launch").category(LifecycleCategory).action("Launch").feature("General").userInitiated().trigger(source);
        }

        public static AnalyticsTracker registered() {
            return Track.event("lifecycle_registered").category(LifecycleCategory).action("Registered").feature(LifecycleFeature);
        }

        /**
         * The screen name becomes part of the identifier: tour("Welcome") gives
         * "lifecycle_tour_Welcome". The screen() call also marks the event interactive.
         */
        public static AnalyticsTracker tour(final String screenName) {
            return Track.event("lifecycle_tour_" + screenName).category(LifecycleCategory).action("Tour").screen(screenName).feature(LifecycleFeature);
        }
    }

    /**
     * Provides easy access to track specific product events.
     */
    @SuppressWarnings("unused")
    public static class Product {

        /**
         * Each Product method builds a new "product_tracking" event with a single product key and
         * finishes it at once.
         */
        public static boolean affiliate(final String affiliate) {

            return Track.event("product_tracking").add(Keys.Product.PRODUCT_AFFILIATE.value, affiliate).finish();
        }

        public static boolean license(final String license) {

            return Track.event("product_tracking").add(Keys.Product.PRODUCT_LICENSE.value, license).finish();
        }

        public static boolean packageId(final String packageValue) {

            return Track.event("product_tracking").add(Keys.Product.PRODUCT_PACKAGE.value, packageValue).finish();

        }
    }
}
