package stubs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the translate API: translates the posted texts word by word from the word list in
 * stubs/data/words.txt (a line per language pair: "source target word=translation …").
 */
final class TranslateHost {
	static void install() throws Exception {
		final List<String> pairs = Files.readAllLines(Paths.get("stubs/data/words.txt"));
		Servers.route("translate.studio-one.example", "/api/translate.php", r -> {
			String pair = r.param("source") + " " + r.param("target") + " ";
			Map<String, String> words = new HashMap<>();
			for (String line : pairs) {
				if (line.startsWith(pair)) {
					for (String w : line.substring(pair.length()).split(" ")) {
						words.put(w.split("=")[0], w.split("=")[1]);
					}
				}
			}
			if (words.isEmpty()) {
				JSONObject error = new JSONObject().put("code", "400").put("message", "no word list for " + pair.trim());
				return Servers.Response.text(new JSONObject().put("error", error).toString());
			}
			JSONArray texts = new JSONArray(r.param("texts")), list = new JSONArray();
			JSONObject named = new JSONObject();
			for (int i = 0; i < texts.length(); i++) {
				JSONObject o = texts.optJSONObject(i);
				if (o == null) {
					list.put(translate(texts.getString(i), words));
				} else {
					String name = o.keys().next();
					named.put(name, translate(o.getString(name), words));
				}
			}
			Object translations = named.length() > 0 ? named : list;
			return Servers.Response.text(new JSONObject().put("data", new JSONObject().put("translations", translations)).toString());
		});
	}

	private static String translate(String text, Map<String, String> words) {
		StringBuilder sb = new StringBuilder();
		for (String w : text.split(" ")) {
			sb.append(sb.length() > 0 ? " " : "").append(words.getOrDefault(w.toLowerCase(), w));
		}
		return sb.toString();
	}
}
