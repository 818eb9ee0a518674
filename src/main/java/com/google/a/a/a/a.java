/*
 * Adds to MobileAdsAdapter only the building of the extras bundle, which MobileAdsAdapter files
 * under this class.
 */
package com.google.a.a.a;

import android.os.Bundle;

import com.google.a.a.MobileAdsAdapter;

/**
 * The adapter that the mediation host loads. Its class keys the network extras of each request.
 */
public final class a extends MobileAdsAdapter {

    /**
     * The server parameters, with the request's own extras over them.
     */
    @Override
    protected Bundle buildNetworkExtras(Bundle customEventExtras, Bundle serverParameters) {
        Bundle extras = new Bundle();
        if (serverParameters != null) {
            extras.putAll(serverParameters);
        }
        if (customEventExtras != null) {
            // Copied second so its keys overwrite: "from-server" in the server bundle and
            // "from-request" here give "from-request". A null bundle is skipped, so two nulls give
            // an empty bundle.
            extras.putAll(customEventExtras);
        }
        return extras;
    }
}
