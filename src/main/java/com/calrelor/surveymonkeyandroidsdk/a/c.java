package com.calrelor.surveymonkeyandroidsdk.a;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * AsyncTask for fetching the data of a survey.
 * First param (String): the survey URL
 * No progress values defined for reporting.
 * Result of task (JSONObject): the JSON object representing the survey data
 */
public class c extends AsyncTask<String, Void, JSONObject> {


  // Given an InputStream, returns a string.
  private static String readStream(InputStream is) throws IOException {
    // Lines are joined with no separator, since readLine drops the line breaks.
    BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
    StringBuilder sb = new StringBuilder();
    String line = null;
    while ((line = br.readLine()) != null) {
      sb.append(line);
    }
    return new String(sb);
  }


  /**
   * Only params[0] is read. Returns null when the page lacks the embed marker, and an empty object
   * if loading or parsing throws.
   */
  private JSONObject fetchSurveyData(String... params) {
    JSONObject surveyData = new JSONObject();
    HttpURLConnection urlConnection = null;
    String stringUrl = params[0];

    try {
      // try to load the survey HTML
      URL url = new URL(stringUrl);
      urlConnection = (HttpURLConnection) url.openConnection();

      InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
      String embedHTML = readStream(inputStream);

      surveyData = new JSONObject();

      int idx = embedHTML.indexOf("id=\"embed_data");
      if (idx != -1) {
        // 10 + 4 is the 14-character length of id="embed_data, so the search continues right after
        // the marker.
        String restOfEmbedHTML = embedHTML.substring(idx + 10 + 4);

        int start = restOfEmbedHTML.indexOf("'{");
        int end = restOfEmbedHTML.indexOf("}'");
        // Keeps the braces but drops the single quotes, so '{"a":1}' becomes {"a":1}.
        String jsonChunk = restOfEmbedHTML.substring(start + 1, end + 1);
        JSONObject embedMetaData = new JSONObject(jsonChunk);

        surveyData.put("survey_status", embedMetaData);
        surveyData.put("html", embedHTML);
      } else {
        surveyData = null;
      }

    } catch (Exception e) {
      Log.w("Server error", e);
    } finally {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }

    // Return a JSONObject containing the survey metadata and survey HTML
    return surveyData;
  }

  @Override
  protected JSONObject doInBackground(String... params) {
    return fetchSurveyData(params);
  }

}
