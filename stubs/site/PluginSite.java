// Stand-in for the plugin and statistics sites: lists (oldest first) and serves <folder>/<id>/*, prints statistics posts.
package site;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import com.google.gson.*;
import com.sun.net.httpserver.*;

public class PluginSite {
	public final HttpServer server;

	public PluginSite(int port, File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/files/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(folder, path.substring("/files/".length()));
			File[] files = file.isDirectory() ? file.listFiles() : new File[0];
			Arrays.sort(files, Comparator.comparingLong(File::lastModified));
			JsonArray list = new JsonArray();
			for (File each : files) {
				JsonObject entry = new JsonObject();
				entry.addProperty("name", each.getName());
				entry.addProperty("url", path + "/" + each.getName());
				list.add(entry);
			}
			answer(exchange, file.isFile() ? Files.readAllBytes(file.toPath()) : list.toString().getBytes("UTF-8"));
		});
		server.createContext("/stats", exchange -> {
			System.out.println("[site] statistics: " + JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")));
			answer(exchange, new byte[0]);
		});
		server.start();
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		new PluginSite(Integer.parseInt(args[0]), new File(args[1]));
	}
}
