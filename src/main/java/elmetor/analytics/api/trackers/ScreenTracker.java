package elmetor.analytics.api.trackers;

import android.content.Context;

/**
 * The ScreenTracker is used to track Screen informational events.
 */
@SuppressWarnings("unused")
public class ScreenTracker extends AnalyticsTracker {

    public ScreenTracker(final Context context, final String identifier) {
        // "home" gives the identifier "screen_view_home", the screen key "home", and the
        // "Interactive" flag.
        super(context, AnalyticsTrackerTypes.SCREEN, "screen_view_" + identifier);

        // A screen tracker always carries its own screen name
        super.screen(identifier);
    }
}
