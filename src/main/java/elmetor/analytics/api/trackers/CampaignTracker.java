package elmetor.analytics.api.trackers;

import android.content.Context;

import elmetor.analytics.api.constants.Keys;

/**
 * The CampaignTracker is used to track Campaign informational events, and exposes a fluent API
 * with specific campaign key tag functions.
 */
@SuppressWarnings("unused")
public class CampaignTracker extends AnalyticsTracker {

    public CampaignTracker(final Context context, final String identifier) {
        // The identifier gets a "campaign_" prefix, so "spring" is stored as "campaign_spring".
        super(context, AnalyticsTrackerTypes.CAMPAIGN, "campaign_" + identifier);
    }

    /**
     * Add a Campaign_Medium Tag to the Tracker
     *
     * @param medium - The MEDIUM value.
     * @return The CampaignTracker obj
     */
    public CampaignTracker medium(final String medium) {
        // Returns this rather than the result of add, so the chain keeps the CampaignTracker type
        // and medium, name and source can follow one another.
        add(Keys.Campaign.CAMPAIGN_MEDIUM.value, medium);
        return this;
    }

    /**
     * Add a Campaign_Name Tag to the Tracker
     *
     * @param name - The campaign name.
     * @return The CampaignTracker obj
     */
    public CampaignTracker name(final String name) {
        add(Keys.Campaign.CAMPAIGN_NAME.value, name);
        return this;
    }

    /**
     * Add a Campaign_Source Tag to the Tracker
     *
     * @param source - The source value.
     * @return The CampaignTracker obj
     */
    public CampaignTracker source(final String source) {
        add(Keys.Campaign.CAMPAIGN_SOURCE.value, source);
        return this;
    }
}
