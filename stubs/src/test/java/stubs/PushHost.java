package stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server's device register endpoint: keeps the GCM registration id of each
 * registered player.
 */
public final class PushHost {
	/** IGG id to the registration id of the player's device */
	public static final Map<String, String> devices = new ConcurrentHashMap<>();

	static void install() throws Exception {
		Servers.route("push.studio-one.example", "/device/register", r -> {
			String iggId = r.param("iggid"), registrationId = r.param("reg_id");
			if (iggId == null || registrationId == null || r.param("g_id") == null) {
				return Servers.Response.text("{\"errCode\":\"1\"}");
			}
			devices.put(iggId, registrationId);
			return Servers.Response.text("{\"errCode\":\"0\"}");
		});
	}
}
