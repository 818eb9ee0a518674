/*
 * Turns the banner AdView's AdListener callbacks into MediationBannerListener calls, passing the
 * adapter as the source of each event so the mediation host can tell which adapter reported.
 * MobileAdsAdapter builds one for each banner request.
 */
package com.google.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 * Hands the banner's ad events on to the mediation listener, naming the adapter.
 */
final class BannerAdListener extends AdListener {

    private final MobileAdsAdapter adapter;
    private final MediationBannerListener listener;

    BannerAdListener(MobileAdsAdapter adapter, MediationBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(adapter);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is passed through unchanged.
        listener.onAdFailedToLoad(adapter, errorCode);
    }

    @Override
    public void onAdOpened() {
        listener.onAdOpened(adapter);
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed(adapter);
    }

    @Override
    public void onAdLeftApplication() {
        listener.onAdLeftApplication(adapter);
    }
}
