/*
 * Stand-in for the Google Mobile Ads SDK, which is not served and whose ad service is not rebuilt:
 * only the members this project calls. A request carries nothing here: no ad is fetched, and a load
 * reports loaded when an ad unit id is set, and fails with ERROR_CODE_INVALID_REQUEST when not.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int GENDER_UNKNOWN = 0;

    void load(String adUnitId, AdListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        } else {
            listener.onAdLoaded();
        }
    }

    /**
     * Every setter ignores its argument and build() returns an empty request, unlike the SDK's
     * builder, which keeps these settings for the request.
     */
    public static class Builder {

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
