package stubs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for IDC SND's translate API: word by word from stubs/data/words.txt, a line a pair.
 */
final class TranslateHost {
	static void install() throws Exception {
		String words = new String(Files.readAllBytes(Paths.get("stubs/data/words.txt")));
		Servers.route("translate.studio-one.example", "/api/translate.php", r -> {
			String pair = r.param("source") + " " + r.param("target");
			Map<String, String> dict = new HashMap<>();
			for (String line : words.split("\n")) {
				for (String w : line.startsWith(pair + " ") ? line.substring(pair.length() + 1).split(" ") : new String[0]) {
					dict.put(w.split("=")[0], w.split("=")[1]);
				}
			}
			if (dict.isEmpty()) {
				return Servers.Response.text("{\"error\":{\"code\":\"400\",\"message\":\"no word list for " + pair + "\"}}");
			}
			JSONArray texts = new JSONArray(r.param("texts")), list = new JSONArray();
			JSONObject named = new JSONObject();
			for (int i = 0; i < texts.length(); i++) {
				JSONObject o = texts.optJSONObject(i);
				String name = o == null ? null : o.keys().next(), text = o == null ? texts.getString(i) : o.getString(name), out = "";
				for (String w : text.split(" ")) {
					out += (out.isEmpty() ? "" : " ") + dict.getOrDefault(w.toLowerCase(), w);
				}
				if (o == null) {
					list.put(out);
				} else {
					named.put(name, out);
				}
			}
			return Servers.Response.text(new JSONObject().put("data", new JSONObject().put("translations", named.length() > 0 ? named : list)).toString());
		});
	}
}
