package elmetor.analytics.framework.broadcaster;

import elmetor.analytics.framework.plugin.SinkPlugin;

import java.util.List;
import java.util.Map;

/**
 * This class is used to broadcast the messages to the plugins available in the framework.
 */
public class Broadcaster implements IBroadcaster {

    /**
     * This method is used to broadcast the message to all the plugins.
     * @param plugins
     * @param data
     */
    public void broadcast(List plugins, Map data) {
        // Nothing is sent when the plugin list is null or the data map is null or empty.
        if (plugins != null && data != null && data.size() != 0) {
            SinkPlugin plugin;
            for (Object pluginObject : plugins) {
                // Every element is cast to SinkPlugin, so any other type throws
                // ClassCastException; null entries are skipped.
                plugin = (SinkPlugin) pluginObject;
                if (plugin != null) {
                    // All plugins receive the same map instance, so changes one plugin makes are
                    // seen by later ones.
                    plugin.post(data);
                }
            }
        }
    }
}
