package elmetor.analytics.googleanalyticsplugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import elmetor.analytics.R;
import elmetor.analytics.api.constants.Keys;
import elmetor.analytics.framework.configuration.Configuration;
import elmetor.analytics.framework.plugin.IPluginDataTransformer;
import elmetor.analytics.framework.plugin.SinkPlugin;
import elmetor.analytics.framework.policy.Policy;

import java.util.Map;

/**
 * This class is the derivative of the SinkPlugin which sinks the information available
 * in the IBroadcastItem to GoogleAnalytics.
 */
public class GoogleAnalyticSinkPlugin extends SinkPlugin {

    private static final String TAG = "GASinkPlugin";
    /**
     * Stays null when the configuration is missing or has no tracking id; post then ignores every
     * event.
     */
    private Tracker mAnalyticTracker;
    private IPluginDataTransformer mGoogleAnalyticsPluginDataTransformer;
    /**
     * Set by initialize, which runs from the super constructor, so it has no initializer: one
     * would run afterwards and reset it.
     */
    private boolean isDebuggable;

    /**
     * This is the constructor to the GoogleAnalyticSinkPlugin which takes the Context, Configuration and Policy defined in the framework.
     *
     * This method also calls the abstract initialize method of plugin, which initializes the plugin.
     *
     * @param context
     * @param configuration
     * @param policy
     */
    public GoogleAnalyticSinkPlugin(Context context, Configuration configuration, Policy policy) {
        // initialize runs inside the super constructor and reads the configuration only once, at
        // construction.
        super(context, configuration, policy);
    }

    /**
     * This method is used to set the AnonymizeIp in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticTracker
     */
    private void setAnonymizeIp(Configuration configuration, Tracker analyticTracker) {
        String configKey = Keys.GA_CONFIG_ANONYMIZE_IP.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            // Boolean.parseBoolean is true only for "true" in any case; any other non-empty text
            // sets false.
            analyticTracker.setAnonymizeIp(Boolean.parseBoolean(value));
        }
    }

    /**
     * This method is used to set the AppOptOut in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticsInstance
     */
    private void setAppLevelOptOut(Configuration configuration, GoogleAnalytics analyticsInstance) {
        String configKey = Keys.GA_CONFIG_APP_LEVEL_OPT_OUT.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            // Any value other than "true" in any case turns opt-out off.
            analyticsInstance.setAppOptOut(Boolean.parseBoolean(value));
        }
    }

    /**
     * This method is used to set the AppName in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticTracker
     */
    private void setAppName(Configuration configuration, Tracker analyticTracker) {
        String configKey = Keys.GA_CONFIG_APP_NAME.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            analyticTracker.setAppName(value);
        }
    }

    /**
     * This method is used to set the AppVersion in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticTracker
     */
    private void setAppVersion(Configuration configuration, Tracker analyticTracker) {
        String configKey = Keys.GA_CONFIG_APP_VERSION.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            analyticTracker.setAppVersion(value);
        }
    }

    /**
     * This method is used to enable the exception reporting in the googleAnalytics with the given parameter.
     *
     * @param context
     * @param analyticTracker
     */
    private void setConfigReportUncaughtException(Context context, Tracker analyticTracker) {
        if (analyticTracker == null || context == null)
            return;

        // The current default handler is passed to the reporter so it can hand exceptions on to
        // it; each call wraps whatever handler is installed at that moment.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(analyticTracker, Thread.getDefaultUncaughtExceptionHandler(), context));
    }

    /**
     * This method is used to set the DispatcherInterval in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticsInstance
     */
    private void setDispatcherInterval(Configuration configuration, GoogleAnalytics analyticsInstance) {
        String configKey = Keys.GA_CONFIG_DISPATCH_PERIOD.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Must parse as an int; unparsable text is logged and the instance keeps its
                // existing dispatch period.
                analyticsInstance.setLocalDispatchPeriod(Integer.parseInt(value));
            } catch (java.lang.NumberFormatException e) {
                Log.e(TAG, mContext.getString(R.string.log_msg_dispatcher_interval_parse_fail));
            }
        }
    }

    /**
     * This method is used to set the DryRun in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticsInstance
     */
    private void setDryRun(Configuration configuration, GoogleAnalytics analyticsInstance) {
        String configKey = Keys.GA_CONFIG_DRY_RUN.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            // Any value other than "true" in any case turns dry run off.
            analyticsInstance.setDryRun(Boolean.parseBoolean(value));
        }
    }

    /**
     * This method is used to set LogLevel in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticsInstance
     */
    private void setLogLevel(Configuration configuration, GoogleAnalytics analyticsInstance) {
        String configKey = Keys.GA_CONFIG_LOG_LEVEL.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            // Delegates to the overload that maps the level name.
            setLogLevel(value, analyticsInstance);
        }
    }

    /**
     * This is the helper method to setLogLevel in the googleAnalytics and takes in consideration the string value of the logLevel.
     * Unknown values leave the log level unchanged.
     *
     * @param logLevel
     * @param analyticInstance
     */
    private void setLogLevel(String logLevel, GoogleAnalytics analyticInstance) {
        if (logLevel == null || analyticInstance == null) {
            return;
        }

        // Names match ignoring case; any other name, e.g. "debug", changes nothing.
        if (logLevel.equalsIgnoreCase("verbose")) {
            analyticInstance.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        } else if (logLevel.equalsIgnoreCase("error")) {
            analyticInstance.getLogger().setLogLevel(Logger.LogLevel.ERROR);
        } else if (logLevel.equalsIgnoreCase("info")) {
            analyticInstance.getLogger().setLogLevel(Logger.LogLevel.INFO);
        } else if (logLevel.equalsIgnoreCase("warning")) {
            analyticInstance.getLogger().setLogLevel(Logger.LogLevel.WARNING);
        }
    }

    /**
     * This method is used to set ReportUnCaughtException in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticTracker
     */
    private void setReportUnCaughtException(Configuration configuration, Tracker analyticTracker) {
        String configKey = Keys.GA_CONFIG_REPORT_UNCAUGHT_EXCEPTIONS.value;
        String value = configuration.get(configKey);
        // Only "true" in any case installs the reporter; other text leaves the uncaught exception
        // handler untouched.
        if (!TextUtils.isEmpty(value) && Boolean.parseBoolean(value)) {
            setConfigReportUncaughtException(mContext, analyticTracker);
        }
    }

    /**
     * This method is used to set SampleFrequency in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticTracker
     */
    private void setSampleFrequency(Configuration configuration, Tracker analyticTracker) {
        String configKey = Keys.GA_CONFIG_SAMPLE_FREQUENCY.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Must parse as a double, e.g. "50.0"; bad text is logged and the rate is left
                // unset.
                analyticTracker.setSampleRate(Double.parseDouble(value));
            } catch (NumberFormatException exception) {
                Log.e(TAG, mContext.getString(R.string.log_msg_sample_freq_parse_error));
            }
        }
    }

    /**
     * This method is used to set SessionTimeout in the googleAnalytics with the given parameter.
     *
     * @param configuration
     * @param analyticTracker
     */
    private void setSessionTimeout(Configuration configuration, Tracker analyticTracker) {
        String configKey = Keys.GA_CONFIG_SESSION_TIMEOUT.value;
        String value = configuration.get(configKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Must parse as a long, e.g. "300"; bad text is logged and the timeout is left
                // unset.
                analyticTracker.setSessionTimeout(Long.parseLong(value));
            } catch (java.lang.NumberFormatException e) {
                Log.e(TAG, mContext.getString(R.string.log_msg_session_timeout_parse_error));
            }
        }
    }

    /**
     * This method is used to send the parsed and transformed Map data to Google Analytics.
     *
     * @param map
     */
    private void sink(Map map) {
        // An empty result from the transformer is not sent.
        if (map != null && map.size() != 0) {
            mAnalyticTracker.send(map);
        }
    }

    /**
     * This method initializes the GoogleAnalytics plugin.
     *
     * @param configuration
     * @param policy
     */
    @Override
    protected void initialize(Configuration configuration, Policy policy) {
        // A null or empty configuration leaves the plugin uninitialized, so post ignores all
        // events.
        if (configuration != null && configuration.size() > 0) {
            GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(mContext);
            String configKey = Keys.GA_CONFIG_TRACKING_ID.value;
            String value = configuration.get(configKey);

            // Without a tracking id no tracker is created, and the plugin stays inactive.
            if (TextUtils.isEmpty(value)) {
                Log.e(TAG, mContext.getString(R.string.log_msg_tracker_id_missing));
            } else {
                // These four settings apply to the shared GoogleAnalytics instance, so they need
                // no tracker and are applied before it is created.
                setDispatcherInterval(configuration, analyticsInstance);
                setLogLevel(configuration, analyticsInstance);
                setDryRun(configuration, analyticsInstance);
                setAppLevelOptOut(configuration, analyticsInstance);

                // The tracker-level settings below act on this tracker, so they must follow its
                // creation.
                mAnalyticTracker = analyticsInstance.newTracker(value);
                // Advertising id collection is switched on whatever the configuration says.
                mAnalyticTracker.enableAdvertisingIdCollection(true);

                setAppName(configuration, mAnalyticTracker);
                setAppVersion(configuration, mAnalyticTracker);
                setSampleFrequency(configuration, mAnalyticTracker);
                setAnonymizeIp(configuration, mAnalyticTracker);
                // The reporter sends through this tracker, so this must come after the tracker
                // exists.
                setReportUnCaughtException(configuration, mAnalyticTracker);
                setSessionTimeout(configuration, mAnalyticTracker);

                // post needs both the tracker and the transformer; creating the transformer last
                // means a failed initialization leaves the plugin inactive.
                mGoogleAnalyticsPluginDataTransformer = new GoogleAnalyticsPluginDataTransformer();
                // Only lowercase "true" enables debug tagging, which matches what
                // ConfigurationManager writes through Boolean.toString.
                isDebuggable = "true".equals(configuration.get(Keys.CONFIG_APPLICATION_DEBUG.value));
            }
        }
    }

    /**
     * This method forwards the event occurred in the framework to the appropriate GoogleAnalytic Event.
     *
     * @param data
     */
    @Override
    public void post(Map data) {
        // Events arriving when initialization did not complete are ignored.
        if (data != null && data.size() != 0 && mAnalyticTracker != null && mGoogleAnalyticsPluginDataTransformer != null) {
            if (isDebuggable) {
                // This writes into the caller's map, which is the tracker's own store and is
                // shared with any other plugin receiving the event.
                data.put(Keys.CONFIG_APPLICATION_DEBUG.value, "debug");
            }
            // The transformed map, not the original, is what gets sent.
            data = mGoogleAnalyticsPluginDataTransformer.transform(data);
            sink(data);
        }
    }
}
