/*
 * Stand-in for the survey SDK's launcher, which is not served: it opens the survey's page, at the
 * URL that the project's SurveyUrlBuilder builds, for a result under the given request code. The
 * survey site itself is not rebuilt.
 */
package com.calrelor.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrelor.surveymonkeyandroidsdk.url.SurveyUrlBuilder;

public class m {

    public void a(Activity activity, int requestCode, String collectorHash) {
        Uri survey = Uri.parse(SurveyUrlBuilder.buildSurveyUrl(collectorHash, null));
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, survey), requestCode);
    }
}
