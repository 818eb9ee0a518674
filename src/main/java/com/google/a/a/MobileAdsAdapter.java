/*
 * Connects a mediation host to the Mobile Ads SDK. Each request method creates a fresh AdView or
 * InterstitialAd, sets its ad unit from the "pubid" server parameter and attaches a forwarding
 * listener. It then loads a request from buildAdRequest, which copies the mediation targeting onto
 * an AdRequest.Builder and attaches the subclass's network extras. The two ad objects are the only
 * state: onPause, onResume and onDestroy act on the banner, and showInterstitial needs an earlier
 * requestInterstitialAd.
 */
package com.google.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.a.a.a.a;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.internal.client.zzj;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.util.Date;
import java.util.Set;

/**
 * One adapter instance serves both banner and interstitial requests. Subclasses only supply the
 * network extras bundle.
 */
public abstract class MobileAdsAdapter implements
        MediationBannerAdapter, MediationInterstitialAdapter {

    /**
     * Build network extras bundle.
     * 
     * @param customEventExtras
     *            extras bundle passed with the request.
     * @param serverParameters
     *            server parameters.
     * @return network extras bundle to be used by the ad request.
     */
    protected abstract Bundle buildNetworkExtras(Bundle customEventExtras, Bundle serverParameters);

    // The ad displayed by this adapter.
    private AdView adView;

    // The interstitial ad used by this adapter.
    private InterstitialAd interstitialAd;

    /**
     * Create ad request using mediation and network extras.
     * 
     * @param context
     *            the host app's context.
     * @param mediationAdRequest
     *            mediation ad request.
     * @param customEventExtras
     *            extras passed with the request.
     * @param serverParameters
     *            server parameters.
     * @return ad request to be used to load an ad.
     */
    private AdRequest buildAdRequest(Context context, MediationAdRequest mediationAdRequest,
            Bundle customEventExtras, Bundle serverParameters) {
        // Only targeting fields that were actually set are copied. A null birthday, keyword set or
        // location, or an unknown gender, is skipped so the builder keeps its own default.
        AdRequest.Builder builder = new AdRequest.Builder();
        Date birthday = mediationAdRequest.getBirthday();
        if (birthday != null) {
            builder.setBirthday(birthday);
        }
        int gender = mediationAdRequest.getGender();
        if (gender != AdRequest.GENDER_UNKNOWN) {
            builder.setGender(gender);
        }
        Set<String> keywords = mediationAdRequest.getKeywords();
        if (keywords != null) {
            // Keywords are added one by one; an empty set adds none, and a Set never yields the
            // same keyword twice.
            for (String keyword : keywords) {
                builder.addKeyword(keyword);
            }
        }
        Location location = mediationAdRequest.getLocation();
        if (location != null) {
            builder.setLocation(location);
        }
        // A test device is added only when the mediation request is marked as testing.
        if (mediationAdRequest.isTesting()) {
            // The test device added is whatever zzj.zzbJ().zzC returns for the given context.
            builder.addTestDevice(zzj.zzbJ().zzC(context));
        }
        // -1 leaves the child-directed flag unspecified and the builder untouched. 1 tags the
        // request as child-directed, and any other value tags it as not.
        if (mediationAdRequest.taggedForChildDirectedTreatment() != -1) {
            // With the value 0 that AdAdapterTest's request returns, this calls
            // tagForChildDirectedTreatment(false).
            builder.tagForChildDirectedTreatment(mediationAdRequest.taggedForChildDirectedTreatment() == 1);
        }

        // The subclass's bundle, built from both input bundles, is registered under class a.
        builder.addNetworkExtrasBundle(a.class,
                buildNetworkExtras(customEventExtras, serverParameters));

        return builder.build();
    }

    @Override
    public View getBannerView() {
        // Null until requestBannerAd runs, and again after onDestroy.
        return adView;
    }

    @Override
    public void onDestroy() {
        // References are cleared so a second onDestroy call does nothing. Only the banner has
        // destroy called; the interstitial reference is just dropped.
        if (adView != null) {
            // The view is destroyed before the field is cleared, because once cleared it can no
            // longer be reached.
            adView.destroy();
            adView = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * Pause and resume are forwarded to the banner only; with no banner, or after onDestroy, they
     * do nothing.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Request banner ad.
     * 
     * @param context
     *            the host app's context.
     * @param mediationBannerListener
     *            mediation listener object notified by the adapter.
     * @param serverParameters
     *            server parameters.
     * @param adSize
     *            requested ad size.
     * @param mediationAdRequest
     *            mediation ad request.
     * @param customEventExtras
     *            extras passed with the request.
     */
    @Override
    public void requestBannerAd(final Context context,
            final MediationBannerListener mediationBannerListener, final Bundle serverParameters,
            AdSize adSize, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        // Each call replaces the banner view, so getBannerView and the lifecycle calls act on the
        // latest one.
        adView = new AdView(context);
        // The ad size is rebuilt from the requested width and height only.
        adView.setAdSize(new AdSize(adSize.getWidth(), adSize.getHeight()));
        // The ad unit id is read from the "pubid" server parameter, so serverParameters must not
        // be null.
        adView.setAdUnitId(serverParameters.getString("pubid"));
        // The listener is attached before loadAd so that even the first load result reaches the
        // mediation listener.
        adView.setAdListener(new BannerAdListener(this, mediationBannerListener));
        // A missing "pubid" leaves the ad unit id null; AdAdapterTest expects the load then to
        // fail with ERROR_CODE_INVALID_REQUEST through the listener.
        adView.loadAd(buildAdRequest(context, mediationAdRequest, customEventExtras, serverParameters));
    }

    /**
     * Request an interstitial ad.
     * 
     * @param context
     *            the host app's context.
     * @param mediationInterstitialListener
     *            mediation listener object notified by the adapter.
     * @param serverParameters
     *            Server parameters.
     * @param mediationAdRequest
     *            Mediation ad request.
     * @param customEventExtras
     *            Extras passed with the request.
     */
    @Override
    public void requestInterstitialAd(final Context context,
            final MediationInterstitialListener mediationInterstitialListener,
            Bundle serverParameters, MediationAdRequest mediationAdRequest,
            Bundle customEventExtras) {

        // Each request replaces the previously held interstitial.
        interstitialAd = new InterstitialAd(context);
        // A null serverParameters throws NullPointerException here, before any listener is
        // attached, so the mediation listener hears nothing.
        interstitialAd.setAdUnitId(serverParameters.getString("pubid"));
        interstitialAd.setAdListener(new InterstitialAdListener(this,
                mediationInterstitialListener));
        // serverParameters feeds both the ad unit id above and, through buildNetworkExtras, the
        // extras bundle.
        interstitialAd.loadAd(buildAdRequest(context, mediationAdRequest, customEventExtras,
                serverParameters));
    }

    /**
     * Display interstitial ad.
     */
    @Override
    public void showInterstitial() {
        // requestInterstitialAd must have run and onDestroy must not have run since. Otherwise
        // interstitialAd is null and this throws NullPointerException.
        interstitialAd.show();
    }
}
