package elmetor.analytics.framework.plugin;

import java.util.List;

/**
 * Supplies the plugins that the dispatcher broadcasts each event to.
 */
public interface IPluginManager {
     /**
     * This method is used to get all the plugins present in the framework.
     *
     * @return
     */
    List getPluginList();
}
