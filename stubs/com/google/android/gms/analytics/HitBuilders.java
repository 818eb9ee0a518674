/*
 * Stand-in for the Google Analytics SDK's hit builders: only the event builder's campaign
 * parameters, read from the utm_ parameters of a URL's query.
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private static final String[][] CAMPAIGN_PARAMS = {
                {"utm_campaign", "&cn"}, {"utm_source", "&cs"}, {"utm_medium", "&cm"},
                {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"gclid", "&gclid"}};

        private final Map<String, String> params = new HashMap<String, String>();

        public EventBuilder setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url);
            for (String[] param : CAMPAIGN_PARAMS) {
                String value = uri.getQueryParameter(param[0]);
                if (value != null) {
                    params.put(param[1], value);
                }
            }
            return this;
        }

        /**
         * The map holds only campaign fields here; the SDK's EventBuilder also sets &t to event.
         */
        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }
}
