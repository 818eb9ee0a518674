package elmetor.analytics.framework.configuration;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class defines the configurations of AnalyticsPluginFramework
 */
public class Configuration {

    /**
     * Holds only non-empty string keys and values, because set drops anything else.
     */
    private Map mConfiguration;

    /**
     * This is the constructor of Configuration class which initializes mConfiguration by empty Map.
     */
    public Configuration() {
        mConfiguration = new HashMap();
    }

    /**
     * This method takes a key and returns the associated configuration string value.
     *
     * @param key
     * @return
     */
    public String get(String key) {
        // Returns null for an absent key; set stores only Strings, so the cast holds.
        return (String) mConfiguration.get(key);
    }

    /**
     * This method returns all the configuration keys present in this configuration.
     *
     * @return
     */
    public Set keySet() {
        // The returned key set is a view backed by the map, so later set calls show up in it.
        return mConfiguration == null ? null : mConfiguration.keySet();
    }

    /**
     * This method sets the given configuration key-value pair.
     *
     * @param key
     * @param value
     */
    public void set(String key, String value) {
        // Null or empty keys and values are ignored, so an empty value cannot clear an entry; a
        // repeated key replaces the earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mConfiguration.put(key, value);
        }
    }

    /**
     * This method returns the count of configuration present in this configuration.
     *
     * @return
     */
    public int size() {
        return mConfiguration.size();
    }
}
