/*
 * Routes the login host's paths on one Servers host to handlers over in-memory maps: users keyed
 * by IGG ids counted up from 20000001, and access keys that expire keep_time seconds after they
 * are issued. A login finds or adds the user for the guest uid, the Google account read from the
 * token after its first dot, or the account name, then issues a fresh key. The bind paths take
 * that key as access_key and link a guest to one account, answering B301 when the key is unknown
 * or expired.
 */
package stubs;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the CGI login host: guests, IGG accounts and Google accounts by IGG id, their bindings, and
 * access keys that live for the keep time the login asked for.
 */
final class CgiHost {
	/** iggid → uid (guest) | google | name, pwd, email; igg (its bound account), guest (its bound guest) */
	private static final Map<String, Map<String, String>> users = new HashMap<>();
	/** access key → iggid, login type, expiry (ms) */
	private static final Map<String, String[]> keys = new HashMap<>();

	static void install() {
		String h = "cgi.studio-one.example";
		Servers.route(h, "/public/guest_user_login_igg", r -> login("uid", r.param("m_guest"), "GUEST", r));
		Servers.route(h, "/public/google_plus_login_igg", r -> login("google", google(r.param("m_google_plus_token")), "GOOGLE_PLAY", r));
		Servers.route(h, "/iggaccount/CheckHasBind", r -> ok("return", bound(r.param("m_id"))));
		Servers.route(h, "/public/get_iggid_by_key", r -> {
			String[] k = key(r.param("signed_key"));
			return k == null ? err("B301")
					: Servers.Response.text("{\"errCode\":\"0\",\"iggid\":\"" + k[0] + "\",\"login_type\":\"" + k[1] + "\",\"platformUid\":\"" + k[0]
							+ "\",\"keep_time\":\"" + (Long.parseLong(k[2]) - System.currentTimeMillis()) / 1000 + "\"}");
		});
		Servers.route(h, "/public/GuestBind3rdByKey", r -> {
			String guest = guest(r), g = google(r.param("3rd_access_key"));
			return guest == null ? err("B301") : users.get(guest).containsKey("google") ? err("B201")
					: find("google", g) != null ? err("B202") : link(guest, "google", g);
		});
		Servers.route(h, "/iggaccount/Register", r -> find("name", r.param("m_name")) != null ? err("B102") : ok("iggid", account(r)));
		Servers.route(h, "/iggaccount/Login", r -> auth(r) != null ? err(auth(r)) : login("name", r.param("m_name"), "IGG", r));
		Servers.route(h, "/iggaccount/GuestBindByKey", r -> {
			String guest = guest(r), acc = find("name", r.param("m_name"));
			return guest == null ? err("B301") : auth(r) != null ? err(auth(r)) : users.get(guest).containsKey("igg") ? err("B201")
					: users.get(acc).containsKey("guest") ? err("B202") : link(guest, "igg", acc);
		});
		Servers.route(h, "/iggaccount/GuestBindNewByKey", r -> {
			String guest = guest(r);
			return guest == null ? err("B301") : find("name", r.param("m_name")) != null ? err("B103")
					: find("email", r.param("m_email")) != null ? err("B104") : users.get(guest).containsKey("igg") ? err("B201")
					: link(guest, "igg", account(r));
		});
	}

	private static String find(String field, String value) {
		for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
			if (value.equals(u.getValue().get(field))) {
				return u.getKey();
			}
		}
		return null;
	}

	private static String add(Map<String, String> fields) {
		String id = String.valueOf(20000001 + users.size());
		users.put(id, fields);
		return id;
	}

	private static String account(Servers.Request r) {
		return add(new HashMap<>(Map.of("name", r.param("m_name"), "pwd", r.param("m_pwd"), "email", r.param("m_email"))));
	}

	private static String auth(Servers.Request r) {
		String acc = find("name", r.param("m_name"));
		return acc == null ? "B102" : users.get(acc).get("pwd").equals(r.param("m_pwd")) ? null : "B101";
	}

	private static String google(String token) {
		return new String(Base64.getDecoder().decode(token.substring(token.indexOf('.') + 1)));
	}

	private static String[] key(String key) {
		String[] k = keys.get(key);
		return k == null || Long.parseLong(k[2]) < System.currentTimeMillis() ? null : k;
	}

	private static String guest(Servers.Request r) {
		String[] k = key(r.param("access_key"));
		return k == null ? null : k[0];
	}

	private static String bound(String id) {
		Map<String, String> u = users.getOrDefault(id, Map.of());
		return u.containsKey("google") || u.containsKey("igg") || u.containsKey("guest") ? "1" : "0";
	}

	private static Servers.Response link(String guest, String field, String value) {
		users.get(guest).put(field, value);
		if (field.equals("igg")) {
			users.get(value).put("guest", guest);
		}
		return ok("return", "1");
	}

	/** Finds (or makes) the user and gives a new access key. */
	private static Servers.Response login(String field, String value, String type, Servers.Request r) {
		String id = find(field, value);
		if (id == null) {
			id = add(new HashMap<>(Map.of(field, value)));
		}
		String key = UUID.randomUUID().toString();
		keys.put(key, new String[] {id, type, String.valueOf(System.currentTimeMillis() + 1000 * Long.parseLong(r.param("keep_time")))});
		return ok("iggid", id, "login", type, "access_key", key, "platformUid", value, "hasbind", bound(id));
	}

	private static Servers.Response ok(String... kv) {
		StringBuilder sb = new StringBuilder("{\"errCode\":\"0\",\"result\":{");
		for (int i = 0; i < kv.length; i += 2) {
			sb.append(i > 0 ? "," : "").append('"').append(kv[i]).append("\":\"").append(kv[i + 1]).append('"');
		}
		return Servers.Response.text(sb.append("}}").toString());
	}

	private static Servers.Response err(String code) {
		return Servers.Response.text("{\"errCode\":\"" + code + "\"}");
	}
}
