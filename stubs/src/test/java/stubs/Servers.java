package stubs;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for every server the code names (stubs/hosts points their names at 127.0.0.1): a
 * small HTTP/1.1 server on ports 80 and 9000 and HTTPS on 443. Each host area registers its
 * routes in install(); a route is a host name (or "*") and a path prefix.
 */
public final class Servers {
	public interface Handler {
		Response handle(Request request) throws Exception;
	}

	public static final class Request {
		public String method, host, path;
		public final Map<String, String> headers = new LinkedHashMap<>();
		public final Map<String, String> params = new LinkedHashMap<>();
		public byte[] body = new byte[0];

		public String param(String name) {
			return params.get(name);
		}
	}

	public static final class Response {
		public int status = 200;
		public final Map<String, String> headers = new LinkedHashMap<>();
		public byte[] body;

		public Response(int status, byte[] body) {
			this.status = status;
			this.body = body;
		}

		public static Response text(String text) {
			return new Response(200, text.getBytes(StandardCharsets.UTF_8));
		}

		public Response header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	private static final class Route {
		final String host, prefix;
		final Handler handler;

		Route(String host, String prefix, Handler handler) {
			this.host = host;
			this.prefix = prefix;
			this.handler = handler;
		}
	}

	private static final String HANDLER = "stubs.servers.handler";
	private static final List<Route> routes = new ArrayList<>();
	private static boolean started;

	/** The newest route comes first, so a test's own route wins over an earlier one. */
	public static synchronized void route(String host, String pathPrefix, Handler handler) {
		routes.add(0, new Route(host, pathPrefix, handler));
	}

	/**
	 * Registers every host area and starts the servers. Robolectric loads this class anew in each
	 * sandbox, so the sockets are opened once per JVM and always hand their requests to the newest
	 * sandbox's routes.
	 */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		Hosts.installAll();
		Properties jvm = System.getProperties();
		synchronized (jvm) {
			Consumer<Socket> handler = Servers::handle;
			boolean listening = jvm.containsKey(HANDLER);
			jvm.put(HANDLER, handler);
			if (listening) {
				return;
			}
		}
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		serve(new ServerSocket(80, 50, lo));
		serve(new ServerSocket(9000, 50, lo));
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream("stubs/tls/gateway.jks")) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		serve(ssl.getServerSocketFactory().createServerSocket(443, 50, lo));
	}

	private static void serve(final ServerSocket server) {
		Thread t = new Thread(() -> {
			while (true) {
				try {
					final Socket s = server.accept();
					@SuppressWarnings("unchecked")
					final Consumer<Socket> handler = (Consumer<Socket>) System.getProperties().get(HANDLER);
					Thread w = new Thread(() -> handler.accept(s));
					w.setDaemon(true);
					w.start();
				} catch (Exception e) {
					return;
				}
			}
		}, "stub-server-" + server.getLocalPort());
		t.setDaemon(true);
		t.start();
	}

	private static String line(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1 && c != '\n';) {
			if (c != '\r') {
				b.write(c);
			}
		}
		return b.toString("UTF-8");
	}

	private static void parse(String query, Map<String, String> into) throws Exception {
		for (String pair : query.split("&")) {
			if (!pair.isEmpty()) {
				int i = pair.indexOf('=');
				into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	private static void handle(Socket s) {
		try (Socket socket = s) {
			InputStream in = socket.getInputStream();
			Request r = new Request();
			String[] first = line(in).split(" ");
			r.method = first[0];
			String target = first[1];
			for (String h; !(h = line(in)).isEmpty();) {
				int i = h.indexOf(':');
				r.headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
			}
			r.host = r.headers.getOrDefault("host", "").replaceAll(":\\d+$", "");
			int q = target.indexOf('?');
			r.path = q < 0 ? target : target.substring(0, q);
			if (q >= 0) {
				parse(target.substring(q + 1), r.params);
			}
			// Only a Content-Length body is read, with length 0 when the header is absent; a
			// chunked request body, which HTTP/1.1 allows, is not decoded, so its bytes are
			// neither in body nor parsed as form fields.
			int len = Integer.parseInt(r.headers.getOrDefault("content-length", "0"));
			r.body = in.readNBytes(len);
			if (r.headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) {
				parse(new String(r.body, StandardCharsets.UTF_8), r.params);
			}
			Response resp = null;
			synchronized (Servers.class) {
				for (Route route : routes) {
					if ((route.host.equals("*") || route.host.equals(r.host)) && r.path.startsWith(route.prefix)) {
						resp = route.handler.handle(r);
						break;
					}
				}
			}
			if (resp == null) {
				resp = new Response(404, "not found".getBytes(StandardCharsets.UTF_8));
			}
			OutputStream out = socket.getOutputStream();
			// The reason phrase is always "X", whatever the status, unlike a real HTTP server's
			// "OK" or "Not Found"; HTTP/1.1 clients act on the status code, so only that number
			// carries meaning here.
			StringBuilder head = new StringBuilder("HTTP/1.1 " + resp.status + " X\r\n");
			for (Map.Entry<String, String> h : resp.headers.entrySet()) {
				head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
			}
			// Each connection serves exactly one request and is then closed (Connection: close),
			// though HTTP/1.1 keeps connections open by default.
			head.append("Content-Length: ").append(resp.body.length).append("\r\nConnection: close\r\n\r\n");
			out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			out.write(resp.body);
			out.flush();
		} catch (Exception e) {
			System.err.println("stub server: " + e);
		}
	}
}
