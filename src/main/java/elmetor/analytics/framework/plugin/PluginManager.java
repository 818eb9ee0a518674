package elmetor.analytics.framework.plugin;

import android.content.Context;

import elmetor.analytics.framework.configuration.Configuration;
import elmetor.analytics.framework.configuration.ConfigurationManager;
import elmetor.analytics.framework.policy.Policy;
import elmetor.analytics.framework.policy.PolicyManager;
import elmetor.analytics.googleanalyticsplugin.GoogleAnalyticSinkPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to initialize all the plugins present in framework
 * with the framework's Configuration and Policy.
 */
public class PluginManager implements IPluginManager {

    /**
     * Holds SinkPlugin instances only, because Broadcaster casts every element to SinkPlugin.
     */
    private List mPlugins;

    private Context mContext;

    /**
     * This is the constructor to the PluginManager.
     *
     * @param context
     */
    public PluginManager(Context context) {
        this.mContext = context;
        // Plugins are created once here, so configuration changes made afterwards do not reach
        // them.
        init();
    }

    /**
     * This method is used to initialize the plugins to the framework.
     */
    private void init() {
        mPlugins = new ArrayList();
        Configuration configuration = ConfigurationManager.getInstance().getConfig();
        // getPolicy returns null, so every plugin receives a null policy.
        Policy policy = new PolicyManager().getPolicy();
        // Constructing the plugin initializes it at once from the configuration passed here.
        GoogleAnalyticSinkPlugin googleAnalyticsPlugin = new GoogleAnalyticSinkPlugin(mContext, configuration, policy);
        mPlugins.add(googleAnalyticsPlugin);
    }

    /**
     * This method is used to get all the plugins present in the framework.
     *
     * @return
     */
    public List getPluginList() {
        return mPlugins;
    }
}
