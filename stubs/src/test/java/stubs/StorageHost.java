package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the battle-record storage: POST /battle_record/gameId/name keeps the form field
 * "data" under that path, GET serves it back; an unknown name is a 404. A test can make the next
 * uploads answer 503 (failures).
 */
public final class StorageHost {
	public static final Map<String, String> records = new ConcurrentHashMap<>();
	public static volatile int failures;

	static void install() throws Exception {
		Servers.route("*", "/battle_record/", r -> {
			if (r.method.equals("POST")) {
				if (failures > 0) {
					failures--;
					return new Servers.Response(503, new byte[0]);
				}
				records.put(r.path, r.param("data"));
				return Servers.Response.text("stored");
			}
			String data = records.get(r.path);
			return data != null ? Servers.Response.text(data)
					: new Servers.Response(404, ("no record " + r.path).getBytes(StandardCharsets.UTF_8));
		});
	}
}
