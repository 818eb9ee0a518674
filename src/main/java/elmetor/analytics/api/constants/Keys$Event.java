package elmetor.analytics.api.constants;

/**
 * Event keys.
 */
public enum Keys$Event {
    CATEGORY("event_category"),
    ACTION("event_action"),
    LABEL("event_label"),
    VALUE("event_value");

    public String value;

    Keys$Event(final String value) {
        this.value = value;
    }
}
