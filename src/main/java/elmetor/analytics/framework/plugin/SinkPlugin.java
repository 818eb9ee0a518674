package elmetor.analytics.framework.plugin;

import android.content.Context;

import elmetor.analytics.framework.configuration.Configuration;
import elmetor.analytics.framework.policy.Policy;

import java.util.Map;

/**
 * This is the base class for Plugin which receives data from dispatcher and sinks it.
 */
public abstract class SinkPlugin {
    /**
     * Assigned before initialize runs, so subclasses can use it there.
     */
    protected Context mContext;

    /**
     * This method is used to initialize and activate the plugin.
     *
     * @param configuration
     * @param policy
     */
    protected abstract void initialize(Configuration configuration, Policy policy);

    /**
     * This method is used to post the event to the plugin.
     *
     * @param data
     */
    public abstract void post(Map data);

    /**
     * This is the constructor to the SinkPlugin which takes the Context, Configuration and Policy defined in the framework.
     *
     * This method also calls the abstract initialize method of plugin, which initializes the plugin.
     *
     * @param context
     * @param configuration
     * @param policy
     */
    public SinkPlugin(Context context, Configuration configuration, Policy policy) {
        this.mContext = context;
        // The subclass's initialize runs from here, before the subclass's own field initializers
        // and constructor body, so it cannot rely on them.
        this.initialize(configuration, policy);
    }
}
