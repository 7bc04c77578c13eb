// Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Map<String, Object> yaml = new Yaml().load(in);
			config.values = yaml == null ? config.values : yaml;
		} catch (IOException e) {
			// A missing file loads empty.
		}
		return config;
	}
}
