package stubs;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the config hosts (static, dynamic and default): serves
 * stubs/data/appconf/gameId/name with the X-IGG-* headers. A test can put a host in down (it
 * answers 503) or bare (it answers without X-IGG-Node, as a host off the config network would).
 */
public final class ConfigHost {
	public static final Set<String> down = ConcurrentHashMap.newKeySet(), bare = ConcurrentHashMap.newKeySet();

	static void install() throws Exception {
		Servers.route("*", "/appconf/", r -> {
			File f = new File("stubs/data" + r.path);
			if (down.contains(r.host) || !f.isFile()) {
				return new Servers.Response(down.contains(r.host) ? 503 : 404, new byte[0]);
			}
			byte[] text = Files.readAllBytes(f.toPath());
			Servers.Response resp = new Servers.Response(200, text);
			return bare.contains(r.host) ? resp : resp.header("X-IGG-Node", r.host).header("X-IGG-Source", "remote")
					.header("X-IGG-Id", String.valueOf(new String(text).hashCode() & 0x7fffffff))
					.header("X-IGG-Updated-At", String.valueOf(f.lastModified() / 1000));
		});
	}
}
