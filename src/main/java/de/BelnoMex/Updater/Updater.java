package de.BelnoMex.Updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Downloads a newer version from the plugin site into plugins/update/, installed at the next start.
 */
public class Updater {

	public enum UpdateType {
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int project, File file, UpdateType type, boolean announce) {
		// In a thread of its own, so that enabling is not held up.
		new Thread(() -> {
			String result;
			try {
				String site = address("Updater");
				JsonArray files = JsonParser.parseReader(new InputStreamReader(new URL(site + "/files/" + project).openStream(), "UTF-8")).getAsJsonArray();
				// The site lists the files oldest first, each named <name>-<version>.jar.
				JsonObject newest = files.get(files.size() - 1).getAsJsonObject();
				String name = newest.get("name").getAsString();
				String version = name.substring(name.lastIndexOf('-') + 1).replace(".jar", "");
				if (version.equals(plugin.getDescription().getVersion())) {
					result = "Version " + version + " is the newest.";
				} else {
					File update = new File("plugins/update", file.getName());
					update.getParentFile().mkdirs();
					try (InputStream in = new URL(site + newest.get("url").getAsString()).openStream()) {
						Files.copy(in, update.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					result = "Downloaded version " + version + " into plugins/update.";
				}
			} catch (Exception e) {
				result = "Update check failed: " + e;
			}
			if (announce) {
				System.out.println("[SimpleReport] " + result);
			}
		}).start();
	}

	// A site's address, from plugins/<folder>/config.yml, which is written with the default first.
	public static String address(String folder) throws IOException {
		File settings = new File("plugins/" + folder, "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(settings);
		cfg.addDefault("address", "http://localhost:8080");
		cfg.options().copyDefaults(true);
		cfg.save(settings);
		return cfg.getString("address");
	}
}
