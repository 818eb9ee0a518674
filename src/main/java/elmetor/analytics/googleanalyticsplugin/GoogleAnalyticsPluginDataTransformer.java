/*
 * Converts a generic analytics key/value map into the key names and value formats Google Analytics
 * expects. The constructor fills a fixed lookup table from framework keys to GA keys, and
 * transform then walks each input entry. Mapped keys are renamed and a few values are rewritten. A
 * campaign URL is expanded into GA campaign parameters through HitBuilders, and any other key
 * passes through unchanged. A new map is returned and the input map is not modified.
 */
package elmetor.analytics.googleanalyticsplugin;

import com.google.android.gms.analytics.HitBuilders;

import elmetor.analytics.api.constants.GAKeys;
import elmetor.analytics.api.constants.Keys;
import elmetor.analytics.api.trackers.AnalyticsTracker.AnalyticsTrackerTypes;
import elmetor.analytics.framework.plugin.IPluginDataTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * This implementation transforms map key and values to Google Analytics version.
 */
public class GoogleAnalyticsPluginDataTransformer implements IPluginDataTransformer {

    //<editor-fold desc="private variables">
    private Map keyMapper;
    //</editor-fold>

    //<editor-fold desc="constructor">

    public GoogleAnalyticsPluginDataTransformer() {
        // The lookup table must be filled before transform runs, because transform reads it for
        // every entry.
        initialize();
    }
    //</editor-fold>

    //<editor-fold desc="private methods">
    private void initialize() {
        // Keyed by the framework's key strings, with each value being the Google Analytics key
        // that replaces it in the output.
        keyMapper = new HashMap<String, String>();
        keyMapper.put(Keys.TYPE.value, GAKeys.GA_HIT_TYPE.value);
        keyMapper.put(Keys.UNIQUE_IDENTIFIER.value, GAKeys.GA_UNIQUE_IDENTIFIER.value);

        keyMapper.put(Keys.SCREEN.value, GAKeys.GA_EVENT_SCREEN.value);
        keyMapper.put(Keys.FEATURE.value, GAKeys.GA_EVENT_FEATURE.value);
        keyMapper.put(Keys.TRIGGER.value, GAKeys.GA_TRIGGER.value);
        keyMapper.put(Keys.USER_IDENTIFIER.value, GAKeys.GA_PRODUCT_USER.value);

        // The engagement interactive key maps to the GA non-interactive key, so transform inverts
        // its value instead of copying it.
        keyMapper.put(Keys.Engagement.INTERACTIVE.value, GAKeys.GA_NON_INTERACTIVE.value);
        keyMapper.put(Keys.Engagement.DESIRED.value, GAKeys.GA_DESIRED.value);
        keyMapper.put(Keys.Engagement.USER_INITIATED.value, GAKeys.GA_USER_INITIATED.value);

        keyMapper.put(Keys.Event.CATEGORY.value, GAKeys.GA_EVENT_CATEGORY.value);
        keyMapper.put(Keys.Event.ACTION.value, GAKeys.GA_EVENT_ACTION.value);
        keyMapper.put(Keys.Event.LABEL.value, GAKeys.GA_EVENT_LABEL.value);
        keyMapper.put(Keys.Event.VALUE.value, GAKeys.GA_EVENT_VALUE.value);

        keyMapper.put(Keys.Exception.DETAIL.value, GAKeys.GA_EXCEPTION_DETAIL.value);
        keyMapper.put(Keys.Exception.CRASH.value, GAKeys.GA_EXCEPTION_CRASH.value);

        keyMapper.put(Keys.Timing.TIMING_CATEGORY.value, GAKeys.GA_TIMING_CATEGORY.value);
        keyMapper.put(Keys.Timing.TIMING_VARIABLE.value, GAKeys.GA_TIMING_VARIABLE.value);
        keyMapper.put(Keys.Timing.TIMING_LABEL.value, GAKeys.GA_TIMING_LABEL.value);
        keyMapper.put(Keys.Timing.TIMING_TIME.value, GAKeys.GA_TIMING_TIME.value);

        keyMapper.put(Keys.Campaign.CAMPAIGN_NAME.value, GAKeys.GA_CAMPAIGN_NAME.value);
        keyMapper.put(Keys.Campaign.CAMPAIGN_SOURCE.value, GAKeys.GA_CAMPAIGN_SOURCE.value);
        keyMapper.put(Keys.Campaign.CAMPAIGN_MEDIUM.value, GAKeys.GA_CAMPAIGN_MEDIUM.value);

        keyMapper.put(Keys.Product.PRODUCT_AFFILIATE.value, GAKeys.GA_PRODUCT_AFFILIATE.value);
        keyMapper.put(Keys.Product.PRODUCT_PACKAGE.value, GAKeys.GA_PRODUCT_PACKAGE.value);
        keyMapper.put(Keys.Product.PRODUCT_LICENSE.value, GAKeys.GA_PRODUCT_LICENSE.value);

        keyMapper.put(Keys.CONFIG_APPLICATION_DEBUG.value, GAKeys.GA_CONFIG_APPLICATION_DEBUG.value);

    }
    //</editor-fold>


    //<editor-fold desc="public overrides">

    @Override
    public Map transform(Map data) {
        // A null input yields null, not an empty map.
        if (data == null)
            return null;
        Map resultMap = new HashMap<String, String>();
        for (Object entryObj : data.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            // Keys are cast to String, so a map with a non-String key fails here with a
            // ClassCastException.
            String key = (String) entry.getKey();
            if (keyMapper.containsKey(key)) {
                String value ;
                //Transform value
                if (key.equals(Keys.Exception.CRASH.value)) {
                    // The crash flag is always sent as "1", whatever value the caller supplied.
                    value = "1";
                }else if (key.equals(Keys.Engagement.INTERACTIVE.value)) {
                    // 1 - Interactive; 0 - non Interactive; "Interactive" in data means 0
                    if ("Interactive".equals(entry.getValue())) {
                        // For example, "Interactive" gives the non-interactive key "0" and the
                        // interactive key "1". Any other value, including null, gives "1" and "0".
                        // Both keys are always written.
                        value = "0";
                        resultMap.put(GAKeys.GA_INTERACTIVE.value, "1");
                    } else {
                        value = "1";
                        resultMap.put(GAKeys.GA_INTERACTIVE.value, "0");
                    }

                } else {
                    // A TYPE of CAMPAIGN is sent as an EVENT hit type. Every other mapped value is
                    // cast to String unchanged.
                    value = key.equals(Keys.TYPE.value)
                            && AnalyticsTrackerTypes.CAMPAIGN.value.equals(entry.getValue()) ?
                            AnalyticsTrackerTypes.EVENT.value : (String) entry.getValue();
                }

                resultMap.put(keyMapper.get(key), value);
            } else if (key.equals(Keys.Campaign.CAMPAIGN_URL.value)) {
                // The campaign URL key has no table entry. Its value is parsed into campaign
                // parameters, and those entries are merged in, replacing any equal keys already in
                // the result.
                resultMap.putAll(new HitBuilders.EventBuilder().setCampaignParamsFromUrl((String) entry.getValue()).build());
            } else {
                // Unknown keys keep their original name and value object, with no String cast.
                resultMap.put(key, entry.getValue());
            }
        }
        return resultMap;
    }
    //</editor-fold>
}
