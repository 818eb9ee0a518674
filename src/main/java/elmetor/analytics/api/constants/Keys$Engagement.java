package elmetor.analytics.api.constants;

/**
 * Engagement keys.
 */
public enum Keys$Engagement {
    INTERACTIVE("interactive"),
    DESIRED("desired"),
    USER_INITIATED("user_initiated");

    public String value;

    Keys$Engagement(final String value) {
        this.value = value;
    }
}
