// Stand-in for Minecraft's Language: English names from every assets/<namespace>/lang/en_us.json on the
// class path, read with gson as the game does.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class Language {
	private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

	private Language() {
	}

	/**
	 * The name for a key such as "item.minecraft.cod", or the key itself when no file names it.
	 */
	public static synchronized String getOrDefault(String key) {
		// Only the files of the key's second part are searched: "item.mymod.rod" reads mymod's
		// en_us.json alone, while the game looks in every namespace.
		String[] parts = key.split("\\.");
		String namespace = parts.length > 1 ? parts[1] : "minecraft";
		return BY_NAMESPACE.computeIfAbsent(namespace, Language::load).getOrDefault(key, key);
	}

	private static Map<String, String> load(String namespace) {
		Map<String, String> names = new HashMap<>();
		try {
			for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
						names.put(entry.getKey(), entry.getValue().getAsString());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return names;
	}
}
