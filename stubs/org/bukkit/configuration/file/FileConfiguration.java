// Stand-in for Bukkit's FileConfiguration (options() included): dotted paths over nested sections, in SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	private String header;

	/**
	 * Returns the configuration itself, unlike Bukkit, which returns a separate
	 * FileConfigurationOptions object; only copyDefaults and header are supported here.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		value = value == null ? defaults.get(path) : value;
		return value == null ? null : value.toString();
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public String saveToString() {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			if (copyDefaults && get(entry.getKey()) == null) {
				set(entry.getKey(), entry.getValue());
			}
		}
		String text = "";
		for (String line : header == null ? new String[0] : header.split("\r\n?|\n")) {
			text += "# " + line + "\n";
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return values.isEmpty() ? text : text + new Yaml(options).dump(values);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes("UTF-8"));
	}
}
