/*
 * The top-level constants hold the common tracker fields and the GA_CONFIG_ resource names. The
 * nested enums group the field names of each kind of hit: campaign, engagement, event, exception,
 * product and timing. Every value is a lower-case snake_case name, separate from the
 * ampersand-prefixed parameters in GAKeys. The string in value is what gets used, not the
 * constant's name.
 */
package elmetor.analytics.api.constants;

/**
 * The keys under which a tracker stores its data, and the names of the string resources that hold the Google Analytics configuration.
 */
public enum Keys {
    TYPE("type"),
    UNIQUE_IDENTIFIER("identifier"),
    SCREEN("screen"),
    FEATURE("feature"),
    TRIGGER("trigger"),
    USER_IDENTIFIER("user_identifier"),
    CONFIG_APPLICATION_DEBUG("application_debug"),
    /**
     * Every GA_CONFIG_ value starts with "ga_", while CONFIG_APPLICATION_DEBUG has no such prefix.
     */
    GA_CONFIG_TRACKING_ID("ga_trackingId"),
    GA_CONFIG_APP_NAME("ga_appName"),
    GA_CONFIG_APP_VERSION("ga_appVersion"),
    GA_CONFIG_LOG_LEVEL("ga_logLevel"),
    GA_CONFIG_DISPATCH_PERIOD("ga_dispatchPeriod"),
    GA_CONFIG_SAMPLE_FREQUENCY("ga_sampleFrequency"),
    GA_CONFIG_AUTO_ACTIVITY_TRACKING("ga_autoActivityTracking"),
    GA_CONFIG_ANONYMIZE_IP("ga_anonymizeIp"),
    GA_CONFIG_REPORT_UNCAUGHT_EXCEPTIONS("ga_reportUncaughtExceptions"),
    GA_CONFIG_SESSION_TIMEOUT("ga_sessionTimeout"),
    GA_CONFIG_DRY_RUN("ga_dryRun"),
    GA_CONFIG_APP_LEVEL_OPT_OUT("ga_appLevelOptOut");

    public String value;

    Keys(final String value) {
        this.value = value;
    }

    /**
     * Campaign keys.
     */
    public enum Campaign {
        CAMPAIGN_URL("campaign_url"),
        CAMPAIGN_NAME("campaign_name"),
        CAMPAIGN_SOURCE("campaign_source"),
        CAMPAIGN_MEDIUM("campaign_medium");

        public String value;

        Campaign(final String value) {
            this.value = value;
        }
    }

    /**
     * Engagement keys.
     */
    public enum Engagement {
        /**
         * GAKeys has constants of matching names for these three: GA_INTERACTIVE, GA_DESIRED and
         * GA_USER_INITIATED.
         */
        INTERACTIVE("interactive"),
        DESIRED("desired"),
        USER_INITIATED("user_initiated");

        public String value;

        Engagement(final String value) {
            this.value = value;
        }
    }

    /**
     * Event keys.
     */
    public enum Event {
        CATEGORY("event_category"),
        ACTION("event_action"),
        LABEL("event_label"),
        VALUE("event_value");

        public String value;

        Event(final String value) {
            this.value = value;
        }
    }

    /**
     * Exception keys.
     */
    public enum Exception {
        /**
         * Inside Keys the simple name Exception means this enum, not java.lang.Exception, so code
         * in this file that needs the latter must write java.lang.Exception.
         */
        DETAIL("exception_detail"),
        CRASH("exception_crash");

        public String value;

        Exception(final String value) {
            this.value = value;
        }
    }

    /**
     * Product keys.
     */
    public enum Product {
        /**
         * GAKeys sends these under custom dimensions 7 to 9, with constants of matching names.
         */
        PRODUCT_AFFILIATE("product_affiliate"),
        PRODUCT_PACKAGE("product_package"),
        PRODUCT_LICENSE("product_license");

        public String value;

        Product(final String value) {
            this.value = value;
        }
    }

    /**
     * Timing keys.
     */
    public enum Timing {
        TIMING_CATEGORY("timing_category"),
        TIMING_VARIABLE("timing_variable"),
        TIMING_LABEL("timing_label"),
        TIMING_TIME("timing_time");

        public String value;

        Timing(final String value) {
            this.value = value;
        }
    }
}
