package elmetor.analytics.framework.plugin;

import java.util.Map;

/**
 * Converts an event map into the form a plugin sends; the plugin calls it before sending.
 */
public interface IPluginDataTransformer {
    /**
     * This method is implemented in the plugin.
     *
     * @param data
     * @return
     */
    Map transform(Map data);
}
