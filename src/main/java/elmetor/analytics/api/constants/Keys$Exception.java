package elmetor.analytics.api.constants;

/**
 * Exception keys.
 */
public enum Keys$Exception {
    DETAIL("exception_detail"),
    CRASH("exception_crash");

    public String value;

    Keys$Exception(final String value) {
        this.value = value;
    }
}
