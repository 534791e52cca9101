/*
 * Runs the SDK's HTTP calls on a shared thread pool and hands each result to a listener on the
 * main looper. The public methods differ only in how they shape the call and the reply:
 * postRequest gives status and body, getRequest gives headers and body, and the CGI variants parse
 * the JSON body and turn a non-zero errCode into a business error. All of them go through request,
 * which POSTs a form when it has a parameter map and GETs otherwise, then wraps the outcome in an
 * IGGError and delivers it through a Reply.
 */
package com.syvitia.sdk.service;

import android.os.Handler;
import android.os.Looper;

import com.syvitia.sdk.error.IGGError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the SDK's services. Each request runs off the main thread, and its listener is called
 * on the main looper.
 */
public class IGGService {
	/**
	 * Used for both the connect and the read timeout, in milliseconds; the read timeout bounds
	 * each wait for data, so a slow body can take longer than 10 s in total.
	 */
	private static final int DEFAULT_TIMEOUT = 10000;
	/**
	 * One shared cached pool: each request gets an idle or a new thread, with no bound on how many
	 * run at once.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public interface GeneralRequestListener {
		void onGeneralRequestFinished(IGGError error, Integer status, String body);
	}

	public interface HeadersRequestListener {
		void onHeadersRequestFinished(IGGError error, Header[] headers, String responseString);
	}

	public interface CGIRequestListener {
		void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw);
	}

	/**
	 * Common shape of every result, so that request can serve each public listener type; each
	 * public method adapts it to its own listener.
	 */
	private interface Reply {
		void deliver(IGGError error, int status, Header[] headers, String body);
	}

	public void postRequest(String url, Map<String, String> params, GeneralRequestListener listener) {
		postRequest(url, params, DEFAULT_TIMEOUT, listener);
	}

	public void postRequest(String url, Map<String, String> params, int timeout, final GeneralRequestListener listener) {
		// A null map becomes an empty one because request treats any non-null map as a POST:
		// postRequest(url, null, …) still POSTs, with an empty form.
		request(url, params == null ? new java.util.HashMap<String, String>() : params, timeout, new Reply() {
			@Override
			public void deliver(IGGError error, int status, Header[] headers, String body) {
				listener.onGeneralRequestFinished(error, status, body);
			}
		});
	}

	/**
	 * A GET; the parameters, if any, are added to the query string.
	 */
	public void getRequest(String url, Map<String, String> params, int timeout, final HeadersRequestListener listener) {
		if (params != null && !params.isEmpty()) {
			url = url + (url.contains("?") ? "&" : "?") + encode(params);
		}
		request(url, null, timeout, new Reply() {
			@Override
			public void deliver(IGGError error, int status, Header[] headers, String body) {
				listener.onHeadersRequestFinished(error, headers, body);
			}
		});
	}

	/**
	 * A CGI call: GET without parameters, POST with them. The reply is
	 * {"errCode":"0","result":{...}}, and result is handed on.
	 */
	public void CGIRequest(String url, Map<String, String> params, CGIRequestListener listener) {
		// Passing null gives a GET; any map, even an empty one, gives a POST.
		cgi(url, params, false, listener);
	}

	/**
	 * Like CGIRequest, for replies that are one flat object, handed on whole.
	 */
	public void CGIRequestForFlatStruct(String url, Map<String, String> params, CGIRequestListener listener) {
		cgi(url, params, true, listener);
	}

	/**
	 * flat picks what a success hands on: the whole reply object, or its "result" member.
	 */
	private void cgi(String url, Map<String, String> params, final boolean flat, final CGIRequestListener listener) {
		request(url, params, DEFAULT_TIMEOUT, new Reply() {
			@Override
			public void deliver(IGGError error, int status, Header[] headers, String body) {
				// Transport failures and statuses of 400 or more pass straight through with null
				// JSON; body is the error page for a status, or null for an exception.
				if (error.isOccurred()) {
					listener.onCGIRequestFinished(error, null, body);
					return;
				}
				try {
					JSONObject json = new JSONObject(body);
					// A reply without errCode counts as success; {"errCode":"12","errMsg":"busy"}
					// becomes a business error with code "12" and message "busy".
					String errCode = json.optString("errCode", "0");
					if (!"0".equals(errCode)) {
						listener.onCGIRequestFinished(IGGError.businessError(new Exception(errCode),
								json.optString("errMsg", null), body), null, body);
					} else {
						// error here is the NoneError from request; a reply without a "result"
						// object makes getJSONObject throw and ends as the system error below.
						listener.onCGIRequestFinished(error, flat ? json : json.getJSONObject("result"), body);
					}
				} catch (JSONException e) {
					// A body that is not a JSON object, such as an HTML page sent with status 200,
					// is reported as a system error with the raw body kept.
					listener.onCGIRequestFinished(IGGError.systemError(e, "bad reply", body), null, body);
				}
			}
		});
	}

	/**
	 * Builds "key=value&…"; the pairs follow the map's iteration order, which for a HashMap is
	 * unspecified.
	 */
	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Form encoding turns a space into "+" and "&" into "%26"; a null value is sent as
				// an empty one, as in "k=".
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * POSTs the form when params is not null, else GETs. A status of 400 or more is a remote
	 * error that still carries the body.
	 */
	private void request(final String url, final Map<String, String> params, final int timeout, final Reply reply) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				IGGError error;
				// status stays 0 and body null when the call fails before a response arrives.
				int status = 0;
				Header[] headers = new Header[0];
				String body = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					if (params != null) {
						byte[] form = encode(params).getBytes(StandardCharsets.UTF_8);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream os = conn.getOutputStream();
						os.write(form);
						os.close();
					}
					// Sends the request if it has not been sent yet and blocks until the status
					// line is read.
					status = conn.getResponseCode();
					List<Header> list = new ArrayList<Header>();
					for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
						// HttpURLConnection lists the status line under a null key; skipping it
						// keeps only real headers, one Header per value.
						if (h.getKey() != null) {
							for (String v : h.getValue()) {
								list.add(new BasicHeader(h.getKey(), v));
							}
						}
					}
					headers = list.toArray(headers);
					// For 400 and above getInputStream throws, so the error stream is read
					// instead; it can be null, which leaves the body empty.
					InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					if (is != null) {
						byte[] buf = new byte[8192];
						for (int n; (n = is.read(buf)) > 0;) {
							bos.write(buf, 0, n);
						}
						is.close();
					}
					body = bos.toString("UTF-8");
					// A 404 gives code "404" and message "HTTP 404" with the body as raw; any
					// status below 400 counts as success.
					error = status >= 400 ? IGGError.remoteError(new Exception(String.valueOf(status)), "HTTP " + status, body)
							: IGGError.NoneError();
				} catch (Exception e) {
					// Any exception, a timeout or a malformed URL among them, becomes a remote
					// error whose code is the exception's message, which may be null.
					error = IGGError.remoteError(e, e.toString(), null);
				}
				final IGGError fError = error;
				final int fStatus = status;
				final Header[] fHeaders = headers;
				final String fBody = body;
				// Every listener runs on the main looper after the worker thread is done; a new
				// Handler is made for each reply.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						reply.deliver(fError, fStatus, fHeaders, fBody);
					}
				});
			}
		});
	}
}
