package com.calrelor.surveymonkeyandroidsdk.url;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SurveyUrlBuilder {

    /**
     * @param surveyId          the survey's id, appended to the survey base URL
     * @param customVariableMap will be converted to query parameters where in format Key1=Value1&Key2=Value2..
     *                          Should be a JSONObject like "{"CustomVar1":"Var1","CustomVar2":"Var2",...}"
     * @return Returns String that is a full URL of a survey, ie https://www.calrelor.com/r/MYSID?Key1=Value1&Key2=Value2..
     *
     */

    public static String buildSurveyUrl (String surveyId, JSONObject customVariableMap) {

        // surveyId is appended as is, with no encoding; a null id ends the URL in the text "null".
        String surveyUrl = "https://www.calrelor.com/r/" + surveyId;

        // A null map gives the bare survey URL with no "?" at all.
        if (customVariableMap != null) {
            surveyUrl += buildQueryString(customVariableMap);
        }

        return surveyUrl;

    }

    private static String buildQueryString (final JSONObject customVariableMap) {

        String queryString;
        final List<String> queryParametersList = new ArrayList<>();

        final Iterator<String> customVars = customVariableMap.keys();

        // Only string values become query parameters, each key and value percent-encoded; other
        // value types are skipped.
        while (customVars.hasNext()) {
            try {
                final String varKey = customVars.next();
                final Object o = customVariableMap.get(varKey);
                if (o instanceof String) {
                    queryParametersList.add(String.format("%1$s=%2$s", Uri.encode(varKey), Uri.encode(customVariableMap.getString(varKey))));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        queryString = TextUtils.join("&", queryParametersList);

        // The "?" is always added once a map is given, so an empty map, or one with no string
        // values, ends the URL in a lone "?". For example {"a":"1","b":2} gives "?a=1".
        return "?"+queryString;

    }

}
