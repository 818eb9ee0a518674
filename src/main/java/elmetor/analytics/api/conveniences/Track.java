package elmetor.analytics.api.conveniences;

import android.content.Context;

import elmetor.analytics.api.trackers.CampaignTracker;
import elmetor.analytics.api.trackers.EventTracker;
import elmetor.analytics.api.trackers.ExceptionTracker;
import elmetor.analytics.api.trackers.ScreenTracker;
import elmetor.analytics.api.trackers.TimingTracker;
import elmetor.analytics.framework.configuration.ConfigurationManager;

/**
 * Track allows easy access to all tracking helper functions.
 */
@SuppressWarnings("unused")
public class Track {

    /**
     * Shared by every factory method below and null until initialize runs, so trackers built
     * before then get a null context.
     */
    static Context mContext;

    /**
     * Call this first. It also points the configuration manager at the same context.
     */
    public static void initialize(final Context context) {
        mContext = context;

        ConfigurationManager.getInstance().setConfigSource(mContext);
    }

    /**
     * Each call builds a new tracker; CampaignTracker stores the id as "campaign_" + identifier.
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

    public static ScreenTracker screen(final String identifier) {
        return new ScreenTracker(mContext, identifier);
    }

    public static TimingTracker timing(final String identifier) {
        return new TimingTracker(mContext, identifier);
    }
}
