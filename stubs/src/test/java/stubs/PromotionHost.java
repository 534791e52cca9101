package stubs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the promotion server: offers each player the first showcase of stubs/data/showcases.json they
 * have not dismissed for ever, and serves the banner.
 */
final class PromotionHost {
	private static final Set<String> dismissed = new HashSet<>();

	static void install() throws Exception {
		String host = "promo.studio-one.example";
		Servers.route(host, "/api/showcase.php", r -> {
			JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/showcases.json")), "UTF-8"));
			for (int i = 0; i < all.length(); i++) {
				if (!dismissed.contains(r.param("iggid") + "/" + all.getJSONObject(i).getString("id"))) {
					return Servers.Response.text(new JSONObject().put("errCode", "0").put("result", all.get(i)).toString());
				}
			}
			return Servers.Response.text("{\"errCode\":\"1\",\"errMsg\":\"no showcase left\"}");
		});
		Servers.route(host, "/api/dismiss.php", r -> {
			dismissed.add(r.param("iggid") + "/" + r.param("showcase_id"));
			return Servers.Response.text("{\"errCode\":\"0\",\"result\":{}}");
		});
		Servers.route(host, "/banner.png", r -> new Servers.Response(200, Files.readAllBytes(Paths.get("stubs/data/banner.png"))));
	}
}
