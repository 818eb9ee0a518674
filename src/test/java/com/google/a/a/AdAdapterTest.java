/*
 * Tests MobileAdsAdapter through its subclass a under Robolectric, with fake mediation listeners
 * that record every event in heard as a string. Each fake asserts that the event names this exact
 * adapter as its source, so forwarding the wrong adapter fails the test. Checks run right after
 * each request call, so the tests expect load results to be reported before the call returns. The
 * shared request supplies fixed targeting.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.a.a.a.a;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh adapter for each test, since JUnit builds a new instance for every test method.
     */
    private final a adapter = new a();
    /** What the mediation host heard, in order, e.g. "loaded" or "failed 1". */
    private final List<String> heard = new ArrayList<String>();

    /**
     * Each getter drives one branch of buildAdRequest. A non-null birthday and keyword set are
     * copied, while unknown gender and a null location are skipped. Testing adds a test device,
     * and 0 tags the request as not child-directed.
     */
    private final MediationAdRequest request = new MediationAdRequest() {
        public Date getBirthday() { return new Date(0); }
        public int getGender() { return AdRequest.GENDER_UNKNOWN; }
        public Set<String> getKeywords() { return Collections.singleton("wifi"); }
        public Location getLocation() { return null; }
        public boolean isTesting() { return true; }
        public int taggedForChildDirectedTreatment() { return 0; }
    };

    private final MediationBannerListener bannerListener = new MediationBannerListener() {
        public void onAdLoaded(MediationBannerAdapter from) { heard(from, "loaded"); }
        public void onAdFailedToLoad(MediationBannerAdapter from, int code) { heard(from, "failed " + code); }
        public void onAdOpened(MediationBannerAdapter from) { heard(from, "opened"); }
        public void onAdClosed(MediationBannerAdapter from) { heard(from, "closed"); }
        public void onAdLeftApplication(MediationBannerAdapter from) { heard(from, "left"); }
    };

    private final MediationInterstitialListener interstitialListener = new MediationInterstitialListener() {
        public void onAdLoaded(MediationInterstitialAdapter from) { heard(from, "loaded"); }
        public void onAdFailedToLoad(MediationInterstitialAdapter from, int code) { heard(from, "failed " + code); }
        public void onAdOpened(MediationInterstitialAdapter from) { heard(from, "opened"); }
        public void onAdClosed(MediationInterstitialAdapter from) { heard(from, "closed"); }
        public void onAdLeftApplication(MediationInterstitialAdapter from) { heard(from, "left"); }
    };

    private void heard(Object from, String event) {
        // Identity, not equality: the listener must receive this very adapter.
        assertTrue(from == adapter);
        heard.add(event);
    }

    /**
     * Server parameters holding only the ad unit id under "pubid".
     */
    private static Bundle pubid(String id) {
        Bundle server = new Bundle();
        server.putString("pubid", id);
        return server;
    }

    @Test
    public void bannerLoadsIntoItsViewUntilDestroyed() {
        adapter.requestBannerAd(context, bannerListener, pubid("banner-unit"), new AdSize(320, 50), request, new Bundle());
        assertEquals("[loaded]", heard.toString());
        assertTrue(adapter.getBannerView() instanceof AdView);

        adapter.onPause();
        adapter.onResume();
        // Pause and resume before onDestroy must not throw, and afterwards the banner view is null
        // again.
        adapter.onDestroy();
        assertNull(adapter.getBannerView());
    }

    @Test
    public void requestWithoutPubidReportsTheFailure() {
        // A null custom extras bundle must be accepted, while the missing "pubid" must produce
        // exactly one failure, with ERROR_CODE_INVALID_REQUEST.
        adapter.requestBannerAd(context, bannerListener, new Bundle(), new AdSize(320, 50), request, null);
        assertEquals("[failed " + AdRequest.ERROR_CODE_INVALID_REQUEST + "]", heard.toString());
    }

    @Test
    public void interstitialLoadsThenOpensWhenShown() {
        adapter.requestInterstitialAd(context, interstitialListener, pubid("interstitial-unit"), request, null);
        // showInterstitial can be called straight away because the load has already been reported;
        // "opened" must follow "loaded".
        adapter.showInterstitial();
        assertEquals("[loaded, opened]", heard.toString());
    }

    @Test
    public void networkExtrasAreTheServerParametersUnderTheRequestsOwn() {
        Bundle custom = new Bundle();
        custom.putString("pubid", "from-request");
        custom.putString("color", "blue");
        // Typed as MobileAdsAdapter to reach the protected buildNetworkExtras, which the test can
        // call because it shares that class's package.
        MobileAdsAdapter built = adapter;
        Bundle extras = built.buildNetworkExtras(custom, pubid("from-server"));
        // The request's value wins over the server's on a shared key, other request keys survive,
        // and a null request bundle leaves the server value in place.
        assertEquals("from-request", extras.getString("pubid"));
        assertEquals("blue", extras.getString("color"));
        assertEquals("from-server", built.buildNetworkExtras(null, pubid("from-server")).getString("pubid"));
    }
}
