package stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server: registers devices and keeps the message states they report.
 */
public final class PushHost {
	/** IGG id to the GCM registration id of the player's device */
	public static final Map<String, String> devices = new ConcurrentHashMap<>();
	/** message text to the last state a device reported for it */
	public static final Map<String, String> messageStates = new ConcurrentHashMap<>();

	static void install() {
		Servers.route("push.studio-one.example", "/device/register", r -> {
			if (r.param("iggid") == null || r.param("reg_id") == null) {
				return Servers.Response.text("{\"errCode\":\"1\"}");
			}
			devices.put(r.param("iggid"), r.param("reg_id"));
			return Servers.Response.text("{\"errCode\":\"0\"}");
		});
		Servers.route("push.studio-one.example", "/message/state", r -> {
			messageStates.put(r.param("msg"), r.param("state"));
			return Servers.Response.text("{\"errCode\":\"0\"}");
		});
	}
}
