package de.BelnoMex.Stats;

import de.BelnoMex.Updater.Updater;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonObject;

/**
 * Sends the plugin's name, version and number of online players to the statistics site.
 */
public class Metrics {

	private JavaPlugin plugin;
	private String address;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		address = Updater.address("PluginMetrics");
	}

	// Sends at once, then every 15 minutes, from a daemon timer; a failed send is printed.
	public void start() {
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				try {
					JsonObject data = new JsonObject();
					data.addProperty("plugin", plugin.getDescription().getName());
					data.addProperty("version", plugin.getDescription().getVersion());
					data.addProperty("players", Bukkit.getOnlinePlayers().size());
					URLConnection connection = new URL(address + "/stats").openConnection();
					connection.setDoOutput(true);
					try (OutputStream out = connection.getOutputStream()) {
						out.write(data.toString().getBytes("UTF-8"));
					}
					connection.getInputStream().close();
				} catch (Exception e) {
					System.out.println("[SimpleReport] Statistics not sent: " + e);
				}
			}
		}, 0, 15 * 60 * 1000);
	}
}
