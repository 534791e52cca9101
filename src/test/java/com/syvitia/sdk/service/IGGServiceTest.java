/*
 * Robolectric test of IGGService.CGIRequest against an echo route registered with Servers. The
 * route builds its JSON from the code and name parameters, so the test chooses the errCode it gets
 * back. cgi() runs one request and polls until the listener fires or ten seconds pass. It leaves
 * the error in result[0] and the JSON in result[1].
 */
package com.syvitia.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;
import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class IGGServiceTest {
	private final Object[] result = new Object[2];

	private void cgi(String url, Map<String, String> params) throws Exception {
		// Reset because the wait loop ends once the listener stores a non-null error. result[1] is
		// not reset, so a request that never finishes leaves the previous JSON there.
		result[0] = null;
		new IGGService().CGIRequest(url, params, new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject json, String raw) {
				result[0] = error;
				result[1] = json;
			}
		});
		long end = System.currentTimeMillis() + 10000;
		while (result[0] == null && System.currentTimeMillis() < end) {
			NativeGame.settle(20);
		}
	}

	@Test
	public void cgiSuccessErrCodeAndUnreachableHost() throws Exception {
		NativeGame.start();
		Servers.route("cgi.studio-one.example", "/test/echo", r -> Servers.Response.text(
				"{\"errCode\":\"" + r.param("code") + "\",\"result\":{\"name\":\"" + r.param("name") + "\"}}"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", "0");
		params.put("name", "a b");
		cgi(IGGURLHelper.getCGIURL("/test/echo"), params);
		assertTrue(((IGGError) result[0]).isNone());
		assertEquals("a b", ((JSONObject) result[1]).getString("name"));

		// The parameters ride in the URL query here instead of the map. errCode B101 comes back as
		// a BUSINESS error with that code and no result JSON.
		cgi(IGGURLHelper.getCGIURL("/test/echo?code=B101&name=x"), null);
		IGGError error = (IGGError) result[0];
		assertEquals(IGGError.Type.BUSINESS, error.getType());
		assertEquals("B101", error.getCode());
		assertNull(result[1]);

		// A host under the reserved .invalid domain cannot resolve, so the request ends in a
		// REMOTE error.
		cgi("http://unknown-host.invalid/x", null);
		assertEquals(IGGError.Type.REMOTE, ((IGGError) result[0]).getType());
	}
}
