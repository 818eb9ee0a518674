package elmetor.analytics.api.constants;

/**
 * Campaign keys.
 */
public enum Keys$Campaign {
    CAMPAIGN_URL("campaign_url"),
    CAMPAIGN_NAME("campaign_name"),
    CAMPAIGN_SOURCE("campaign_source"),
    CAMPAIGN_MEDIUM("campaign_medium");

    public String value;

    Keys$Campaign(final String value) {
        this.value = value;
    }
}
