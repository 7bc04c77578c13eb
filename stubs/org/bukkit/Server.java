// Stand-in for Bukkit's Server and its host: enables every plugins/*.jar, then takes typed lines.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	// By lower-case name.
	final Map<String, Player> players = new LinkedHashMap<String, Player>();

	public PluginManager getPluginManager() {
		// Each call gives a new manager, unlike Bukkit, where the server keeps a single
		// PluginManager.
		return new PluginManager();
	}

	public static void main(String[] args) throws Exception {
		Bukkit.server = new Server();
		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
		new File("plugins").mkdirs();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			JavaPlugin plugin = JavaPlugin.load(jar);
			plugins.add(plugin);
			plugin.onEnable();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words.length > 1 && words[0].equals("join")) {
				Set<String> permissions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
				permissions.addAll(Arrays.asList(words).subList(2, words.length));
				Bukkit.server.players.put(words[1].toLowerCase(), new Player(words[1], permissions));
				continue;
			}
			CommandSender sender = words[0].equals("console") ? new CommandSender("console", null) : Bukkit.getPlayer(words[0]);
			Command command = null;
			for (JavaPlugin plugin : plugins) {
				command = command == null && words.length > 1 ? plugin.getCommand(words[1]) : command;
			}
			if (sender == null || command == null) {
				System.out.println("Unknown player or command: " + line);
				continue;
			}
			try {
				command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
}
