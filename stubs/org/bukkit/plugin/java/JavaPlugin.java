// Stand-in for Bukkit's JavaPlugin and its loader: a plugin from its jar, its config in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File file;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public static JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.description = description;
		plugin.file = jar;
		plugin.configFile = new File("plugins/" + description.getName(), "config.yml");
		for (String name : description.getCommands()) {
			plugin.commands.put(name.toLowerCase(), new Command());
		}
		plugin.reloadConfig();
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	protected File getFile() {
		return file;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Reads only the file, unlike Bukkit, which also sets defaults from the config.yml inside the
	 * jar.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
