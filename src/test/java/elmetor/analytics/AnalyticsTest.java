/*
 * Checks the analytics library end to end. Track builders hand data to the Google Analytics sink,
 * and each hit sent is logged under tag "GAv4", so hits() lists the test's hits in order. setUp
 * initializes Track before every test. The tests cover the parameter names for each hit type and
 * the rule that a tracker sends at most once. They also cover the sink staying idle without a
 * tracking id, debug tagging, and how the transformer maps the interactive flag and the campaign
 * type.
 */
package elmetor.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import elmetor.analytics.api.constants.GAKeys;
import elmetor.analytics.api.constants.Keys;
import elmetor.analytics.api.conveniences.Track;
import elmetor.analytics.api.trackers.AnalyticsTracker;
import elmetor.analytics.api.trackers.RawTracker;
import elmetor.analytics.framework.configuration.Configuration;
import elmetor.analytics.googleanalyticsplugin.GoogleAnalyticSinkPlugin;
import elmetor.analytics.googleanalyticsplugin.GoogleAnalyticsPluginDataTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Track.initialize(app);
	}

	/** The hits that reached the Google Analytics tracker's send, as it logs them. */
	private static List<String> hits() {
		List<String> hits = new ArrayList<String>();
		// ShadowLog is cleared between tests, so the counts below cover only the current test's
		// hits.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
			hits.add(item.msg);
		}
		return hits;
	}

	private static void assertLastHitHas(String... params) {
		List<String> hits = hits();
		// Expects at least one hit; with none, get(-1) throws IndexOutOfBoundsException.
		String hit = hits.get(hits.size() - 1);
		for (String param : params) {
			// Each param is matched as a substring of the logged hit, so the parameters' order in
			// the hit doesn't matter.
			assertTrue(param + " in " + hit, hit.contains(param));
		}
	}

	@Test
	public void eventReachesTheTrackerUnderItsGoogleAnalyticsKeys() {
		// as MasterSwitchListener tracks the master switch turned off
		assertTrue(Track.event("Automatic Wi-Fi").category("Popup").action("Disabled").value(1).trigger("Manual").finish());
		assertEquals(1, hits().size());
		assertLastHitHas("&tid=UA-00000000-1", "&an=Safe Wi-Fi", "&t=event", "&cd1=Automatic Wi-Fi", "&ec=Popup",
				"&ea=Disabled", "&ev=1", "&cd3=Manual");
	}

	@Test
	public void screenCampaignExceptionAndTimingHits() {
		Track.screen("home").finish();
		// The screen name is sent twice: as cd, and as cd1 with the "screen_view_" prefix.
		assertLastHitHas("&t=screenview", "&cd1=screen_view_home", "&cd=home", "&ni=0", "&cd4=1");

		Track.Lifecycle.campaignUrl("https://example.com/?utm_source=news&utm_medium=mail&utm_campaign=spring").finish();
		// The URL's utm_source, utm_medium and utm_campaign come out as cs, cm and cn.
		assertLastHitHas("&cs=news", "&cm=mail", "&cn=spring");

		Track.exception("startup").detail("boom").crash().finish();
		// detail becomes exd, and crash() marks the exception fatal with exf=1.
		assertLastHitHas("&t=exception", "&exd=boom", "&exf=1");

		Track.timing("load").category("Startup").variable("zones").label("cold").time(42).finish();
		assertLastHitHas("&t=timing", "&utc=Startup", "&utv=zones", "&utl=cold", "&utt=42");
		// One hit each for screen, campaign, exception and timing gives four.
		assertEquals(4, hits().size());
	}

	@Test
	public void aTrackerSendsOnceAndAnEmptyOneNever() {
		AnalyticsTracker tracker = Track.event("once").feature("Zones");
		assertTrue(tracker.finish());
		// A second finish on the same tracker returns false and sends nothing. An empty RawTracker
		// also returns false, so only one hit is logged.
		assertFalse(tracker.finish());
		assertFalse(new RawTracker(app).finish());
		assertEquals(1, hits().size());
	}

	@Test
	public void withoutTrackingIdThePluginStaysInactive() {
		Configuration configuration = new Configuration();
		configuration.set(Keys.GA_CONFIG_APP_NAME.value, "Safe Wi-Fi");
		GoogleAnalyticSinkPlugin plugin = new GoogleAnalyticSinkPlugin(app, configuration, null);

		Map<String, String> data = new HashMap<String, String>();
		data.put(Keys.TYPE.value, "event");
		plugin.post(data);
		assertTrue(hits().isEmpty());
		// The sink logs the missing-id message under "GASinkPlugin" instead of sending.
		assertEquals(app.getString(R.string.log_msg_tracker_id_missing), ShadowLog.getLogsForTag("GASinkPlugin").get(0).msg);
	}

	@Test
	public void aDebugConfigurationTagsEachHit() {
		Configuration configuration = new Configuration();
		configuration.set(Keys.GA_CONFIG_TRACKING_ID.value, "UA-00000000-1");
		configuration.set(Keys.CONFIG_APPLICATION_DEBUG.value, "true");
		GoogleAnalyticSinkPlugin plugin = new GoogleAnalyticSinkPlugin(app, configuration, null);

		Map<String, String> data = new HashMap<String, String>();
		data.put(Keys.TYPE.value, "event");
		plugin.post(data);
		// With CONFIG_APPLICATION_DEBUG set to "true", the hit carries the GAKeys debug key with
		// the value "debug".
		assertLastHitHas("&t=event", GAKeys.GA_CONFIG_APPLICATION_DEBUG.value + "=debug");
	}

	@Test
	public void interactiveFlagIsSentUnderBothKeysAndCampaignsAsEvents() {
		GoogleAnalyticsPluginDataTransformer transformer = new GoogleAnalyticsPluginDataTransformer();
		Map<String, String> data = new HashMap<String, String>();
		data.put(Keys.Engagement.INTERACTIVE.value, "Interactive");
		data.put(Keys.TYPE.value, "campaign");
		Map<?, ?> sent = transformer.transform(data);
		// "Interactive" is written under both keys, as non-interactive "0" and interactive "1",
		// and type "campaign" is sent as hit type "event".
		assertEquals("0", sent.get(GAKeys.GA_NON_INTERACTIVE.value));
		assertEquals("1", sent.get(GAKeys.GA_INTERACTIVE.value));
		assertEquals("event", sent.get(GAKeys.GA_HIT_TYPE.value));

		// The same map is reused with TYPE still "campaign"; "Non-Interactive" flips both flags.
		data.put(Keys.Engagement.INTERACTIVE.value, "Non-Interactive");
		sent = transformer.transform(data);
		assertEquals("1", sent.get(GAKeys.GA_NON_INTERACTIVE.value));
		assertEquals("0", sent.get(GAKeys.GA_INTERACTIVE.value));
	}
}
