package elmetor.analytics.framework.configuration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import elmetor.analytics.api.constants.Keys;

/**
 * This class is used to parse and save the configuration values of AnalyticsPluginFramework. As of now ConfigurationManager supports only the string type resources in the config
 *
 * The ConfigurationManager class gets its configuration through the setConfigSource method with a context.
 */
public class ConfigurationManager {

    private static final String TAG = "ConfigurationManager";

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static ConfigurationManager mConfigurationManager;

    private Context mContext;

    private Configuration mConfig;

    /**
     * Private so that instances come only from getInstance.
     */
    private ConfigurationManager() { }

    /**
     * This method returns boolean value of a resource identifier passed as a parameter in this method.
     *
     * @param configKey
     * @return
     */
    private boolean getBoolean(String configKey) {
        boolean result = false;
        // The bool resource is read as text and compared to "true" ignoring case; an absent
        // resource gives false.
        int field = getResourceIdForType(configKey, "bool");
        if (field != 0) {
            result = "true".equalsIgnoreCase(mContext.getString(field));
        }
        return result;
    }

    /**
     * This method returns the parsed value of String key passed as parameter in this method.
     *
     * @param key
     * @return
     */
    private Double getDoubleFromString(String key) {
        // Gives null when the resource is absent, empty or not a number, e.g. "1.5" gives 1.5 and
        // "abc" gives null.
        Double value = null;
        String str = getString(key);
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                value = null;
            }
        }
        return value;
    }

    /**
     * This method returns the singleton instance of the Configuration manager.
     *
     * @return
     */
    public static ConfigurationManager getInstance() {
        // The lock is taken only while no instance exists, so later calls return without
        // synchronizing.
        if (mConfigurationManager == null) {
            synchronized (ConfigurationManager.class) {
                if (mConfigurationManager == null) {
                    mConfigurationManager = new ConfigurationManager();
                }
            }
        }
        return mConfigurationManager;
    }

    /**
     * This method returns the integer value of a resource identifier passed as a parameter in this method.
     *
     * @param configKey
     * @param defaultValue
     * @return
     */
    private int getInt(String configKey, int defaultValue) {
        // An absent resource and unparsable text both give defaultValue.
        int result = defaultValue;
        int field = getResourceIdForType(configKey, "integer");
        if (field != 0) {
            try {
                result = Integer.parseInt(mContext.getString(field));
            } catch (NumberFormatException e) {
                result = defaultValue;
            }
        }
        return result;
    }

    /**
     * This method returns the Identifier of the resource which is being searched in the configuration file.
     *
     * @param configKey
     * @param type
     * @return
     */
    private int getResourceIdForType(String configKey, String type) {
        String packageName = mContext.getPackageName();
        // getIdentifier returns 0 when the app's package has no resource of this name and type;
        // callers treat 0 as absent.
        return mContext.getResources().getIdentifier(configKey, type, packageName);
    }

    /**
     * This method returns the String value of a resource identifier passed as a parameter in this method.
     *
     * @param configKey
     * @return
     */
    private String getString(String configKey) {
        // Null when no string resource has this name.
        String result = null;
        int field = getResourceIdForType(configKey, "string");
        if (field != 0) {
            result = mContext.getString(field);
        }
        return result;
    }

    /**
     * This method returns true if the Boolean Key is present in the configuration.
     *
     * @param optOutKey
     * @return
     */
    private boolean isBooleanKeyPresent(String optOutKey) {
        // Checks only that the resource exists, not its value.
        return getResourceIdForType(optOutKey, "bool") != 0;
    }

    /**
     * This method reads the raw string values of the configuration resources into a Configuration.
     *
     * @return
     */
    private Configuration parseConfigFields() {
        // Every value is read as a string resource whatever its intended type; keys with no
        // resource or an empty value are left out, because Configuration.set drops them.
        Configuration config = new Configuration();

        config.set(Keys.GA_CONFIG_TRACKING_ID.value, getString(Keys.GA_CONFIG_TRACKING_ID.value));
        config.set(Keys.GA_CONFIG_APP_NAME.value, getString(Keys.GA_CONFIG_APP_NAME.value));
        config.set(Keys.GA_CONFIG_APP_VERSION.value, getString(Keys.GA_CONFIG_APP_VERSION.value));

        config.set(Keys.GA_CONFIG_LOG_LEVEL.value, getString(Keys.GA_CONFIG_LOG_LEVEL.value));
        config.set(Keys.GA_CONFIG_DISPATCH_PERIOD.value, getString(Keys.GA_CONFIG_DISPATCH_PERIOD.value));
        config.set(Keys.GA_CONFIG_SAMPLE_FREQUENCY.value, getString(Keys.GA_CONFIG_SAMPLE_FREQUENCY.value));

        config.set(Keys.GA_CONFIG_AUTO_ACTIVITY_TRACKING.value, getString(Keys.GA_CONFIG_AUTO_ACTIVITY_TRACKING.value));
        config.set(Keys.GA_CONFIG_ANONYMIZE_IP.value, getString(Keys.GA_CONFIG_ANONYMIZE_IP.value));
        config.set(Keys.GA_CONFIG_REPORT_UNCAUGHT_EXCEPTIONS.value, getString(Keys.GA_CONFIG_REPORT_UNCAUGHT_EXCEPTIONS.value));

        config.set(Keys.GA_CONFIG_SESSION_TIMEOUT.value, getString(Keys.GA_CONFIG_SESSION_TIMEOUT.value));
        config.set(Keys.GA_CONFIG_DRY_RUN.value, getString(Keys.GA_CONFIG_DRY_RUN.value));
        config.set(Keys.GA_CONFIG_APP_LEVEL_OPT_OUT.value, getString(Keys.GA_CONFIG_APP_LEVEL_OPT_OUT.value));

        return config;
    }

    /**
     * This method returns the parsed configuration.
     *
     * @return
     */
    public Configuration getConfig() {
        // Null until setConfigSource has been called with a non-null context.
        return mConfig;
    }

    /**
     * This method is used to set the context of the application and read the configuration from its resources.
     *
     * @param context
     */
    public void setConfigSource(Context context) {

        // A null context leaves the previous context and configuration unchanged.
        if (context != null) {
            mContext = context;
            // mContext must be assigned first, because every resource lookup in parseConfigFields
            // reads it. Each call builds a new Configuration that replaces the previous one.
            mConfig = mConfigurationManager.parseConfigFields();

            // The debug flag comes from the application's manifest flags, not from resources, and
            // is added after parsing so it is always present as "true" or "false".
            boolean isDebuggable = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE);
            mConfig.set(Keys.CONFIG_APPLICATION_DEBUG.value, Boolean.toString(isDebuggable));
        }
    }
}
