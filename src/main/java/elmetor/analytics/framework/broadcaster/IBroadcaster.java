package elmetor.analytics.framework.broadcaster;

import java.util.List;
import java.util.Map;

/**
 * This interface is used by Dispatcher to broadcast the event to all the available plugins.
 */

public interface IBroadcaster {
    /**
     * Delivers one event's data map to every plugin in the list.
     */
    public void broadcast(List plugins, Map data);
}
