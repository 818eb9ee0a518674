package elmetor.analytics.api.constants;

/**
 * Timing keys.
 */
public enum Keys$Timing {
    TIMING_CATEGORY("timing_category"),
    TIMING_VARIABLE("timing_variable"),
    TIMING_LABEL("timing_label"),
    TIMING_TIME("timing_time");

    public String value;

    Keys$Timing(final String value) {
        this.value = value;
    }
}
