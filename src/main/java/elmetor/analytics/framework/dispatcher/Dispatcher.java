package elmetor.analytics.framework.dispatcher;

import android.content.Context;

import elmetor.analytics.framework.broadcaster.Broadcaster;
import elmetor.analytics.framework.broadcaster.IBroadcastItem;
import elmetor.analytics.framework.broadcaster.IBroadcaster;
import elmetor.analytics.framework.plugin.IPluginManager;
import elmetor.analytics.framework.plugin.PluginManager;

import java.util.Map;

/**
 * This class is the concrete implementation of IDispatcher framework and is responsible for handling the event obtained from Tracker.
 */
public class Dispatcher implements IDispatcher {

    /**
     * Null until init runs; post does nothing before then.
     */
    private IPluginManager mPluginManager;

    /** This field is used as a broadcaster for the Dispatcher to broadcast the event to the plugins. */
    private IBroadcaster mBroadcaster;

    /** This field is used to access the context of the application. */
    private Context mContext;

    /**
     * This is the constructor to the Dispatcher which takes Context as a parameter.
     *
     * @param context
     */
    public Dispatcher(Context context) {
        // The context is only stored here; plugins are created in init.
        mContext = context;
    }

    /**
     * This method is used to initialize the mPluginManager and mBroadCaster field of the Dispatcher.
     */
    public void init() {
        // Plugins are built from whatever ConfigurationManager holds at this moment, so
        // setConfigSource must run before init for them to be configured.
        mPluginManager = new PluginManager(mContext);
        mBroadcaster = new Broadcaster();
    }

    /**
     * This method handles the event obtained from the IBroadcastItem and broadcast the event to all the available plugins.
     *
     * @param item
     */
    public void post(IBroadcastItem item) {
        if (item != null) {
            Map data = item.getData();
            // Events with null or empty data, or posted before init, are dropped without notice.
            if (data != null && data.size() != 0 && mBroadcaster != null && mPluginManager != null) {
                mBroadcaster.broadcast(mPluginManager.getPluginList(), data);
            }
        }
    }
}
