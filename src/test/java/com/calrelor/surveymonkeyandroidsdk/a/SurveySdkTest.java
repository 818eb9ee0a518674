/*
 * Tests c and SurveyUrlBuilder against a local HttpServer. The server answers any path under /r/
 * with status 200: paths ending "/open" get the page with embedded survey data, and all others get
 * a page without it. Each test gets its own server on a free port, started before the test and
 * stopped after it.
 */
package com.calrelor.surveymonkeyandroidsdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrelor.surveymonkeyandroidsdk.url.SurveyUrlBuilder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveySdkTest {

	/**
	 * The JSON sits in single quotes inside a script tag with id embed_data; the test expects
	 * survey_status to be that JSON object.
	 */
	private static final String SURVEY_PAGE = "<html>\n<script id=\"embed_data\" type=\"text/template\">\n"
			+ "'{\"survey_id\":\"42\",\"is_closed\":false}'\n</script></html>";

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which page() reads back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/r/", exchange -> {
			byte[] body = (exchange.getRequestURI().getPath().endsWith("/open") ? SURVEY_PAGE : "<html>closed</html>")
					.getBytes(StandardCharsets.UTF_8);
			// The exact body length is declared before the body is written and the exchange is
			// closed.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	private String page(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/r/" + name;
	}

	@Test
	public void pageDataIsTheEmbeddedSurveyStatusAndThePage() throws Exception {
		JSONObject data = new c().doInBackground(page("open"));
		assertEquals("42", data.getJSONObject("survey_status").getString("survey_id"));
		// The expected html is the page with its newlines removed, so the lines must be joined
		// with no separator.
		assertEquals(SURVEY_PAGE.replace("\n", ""), data.getString("html"));

		// Expected outcomes: a page without embedded data gives null, and an unreachable port
		// gives an empty JSON object rather than null.
		assertNull(new c().doInBackground(page("closed")));
		assertEquals(0, new c().doInBackground("http://127.0.0.1:1/r/unreachable").length());
	}

	@Test
	public void surveyUrlCarriesOnlyTheStringCustomVariables() throws Exception {
		// Expected URLs: null variables give the bare URL, and a non-string value such as visits 3
		// is left out. An empty object still leaves a trailing "?". Keys and values are
		// percent-encoded as UTF-8 with space as %20, so "ã" becomes %C3%A3, "&" becomes %26 and
		// "=" becomes %3D.
		assertEquals("https://www.calrelor.com/r/ABC", SurveyUrlBuilder.buildSurveyUrl("ABC", null));
		assertEquals("https://www.calrelor.com/r/ABC?user=u1",
				SurveyUrlBuilder.buildSurveyUrl("ABC", new JSONObject("{\"user\":\"u1\",\"visits\":3}")));
		assertEquals("https://www.calrelor.com/r/ABC?", SurveyUrlBuilder.buildSurveyUrl("ABC", new JSONObject()));
		assertEquals("https://www.calrelor.com/r/ABC?home%20town=S%C3%A3o%20Paulo%20%26%20more%3Dyes",
				SurveyUrlBuilder.buildSurveyUrl("ABC", new JSONObject("{\"home town\":\"S\u00e3o Paulo & more=yes\"}")));
	}
}
