package stubs;

import com.google.payment.Purchase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * The product list of each game and channel (stubs/data/game_card_<gameid>_<channel>.json) and
 * the TLS payment gateway. The gateway delivers a receipt once (code "0") and answers "1" for one
 * it delivered already, "3" for a Google Play or Bazaar receipt the billing stand-in did not sign;
 * a TStore receipt without billing data is a bad request.
 */
final class PayHost {
	private static final Set<String> delivered = new HashSet<>();

	static void install() {
		Servers.route("pay-fb.studio-one.example", "/api/get_game_card.php", r -> {
			Path p = Paths.get("stubs/data/game_card_" + r.param("gameid") + "_" + r.param("channel") + ".json");
			return Files.exists(p) ? new Servers.Response(200, Files.readAllBytes(p)) : new Servers.Response(404, new byte[0]);
		});
		String g = "pay.gateway-service.example";
		Servers.Handler google = r -> code(Purchase.isSigned(r.param("signed_data"), r.param("signature")) ? r.param("signature") : null);
		Servers.route(g, "/android/callback.php", google);
		Servers.route(g, "/cafebazaar/callback.php", google);
		Servers.route(g, "/amazon_mobile/callback.php", r -> code(r.param("purchase_token")));
		Servers.route(g, "/tstore/callback.php", r -> r.param("signdata").isEmpty()
				? new Servers.Response(400, "{\"code\":\"3\"}".getBytes()) : code(r.param("txid")));
	}

	private static Servers.Response code(String receipt) {
		return Servers.Response.text("{\"code\":\"" + (receipt == null ? 3 : delivered.add(receipt) ? 0 : 1) + "\"}");
	}
}
