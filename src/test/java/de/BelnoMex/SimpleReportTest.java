/*
 * Runs the built plugin jar end to end in the stub server: each test starts from a plugins/ folder
 * holding only target/SimpleReport.jar, feeds typed lines on standard input, then checks the
 * captured output and the files left behind. The updater and metrics threads can print after
 * Server.main has returned, so run() polls for each expected line.
 */
package de.BelnoMex;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.*;

import site.PluginSite;

public class SimpleReportTest {
	private static final String PREFIX = "§6[§cSimple Report§6] §a";
	/**
	 * New for each test, as JUnit makes a fresh instance per test method; a second run in one test
	 * appends to it, so the earlier output can still match.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	// The project folder is the server folder.
	@Before
	public void newServerFolder() throws IOException {
		if (new File("plugins").exists()) {
			// Reverse order deletes each folder's contents before the folder itself, so reports,
			// configs and downloads from an earlier test do not carry over.
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		new File("plugins").mkdirs();
		Files.copy(Paths.get("target/SimpleReport.jar"), Paths.get("plugins/SimpleReport.jar"));
	}

	// Each message is waited for alone, as the update check and statistics print in between.
	private String run(String lines, String... messages) throws Exception {
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		// Everything printed in this JVM goes into this buffer, including lines from the plugin,
		// the background threads and the site.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(null);
		for (String message : messages) {
			// At most 50 waits of 100 ms per message; each message is only checked for presence,
			// not for order.
			for (int i = 0; i < 50 && !out.toString("UTF-8").contains(message + "\n"); i++) {
				Thread.sleep(100);
			}
			assertTrue(message, out.toString("UTF-8").contains(message + "\n"));
		}
		return out.toString("UTF-8");
	}

	// Points the "Updater" or "PluginMetrics" settings at a new site.
	private static void site(String settings) throws IOException {
		// Port 0 lets the system pick a free port, which is read back from the server and written
		// into the settings file that Updater.address reads.
		write("plugins/" + settings + "/config.yml", "address: http://localhost:" + new PluginSite(0, new File("plugins/site")).server.getAddress().getPort());
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	private static void write(String path, String text) throws IOException {
		new File(path).getParentFile().mkdirs();
		Files.write(Paths.get(path), text.getBytes("UTF-8"));
	}

	@Test
	public void enablesFromJarAndKeepsEditedConfig() throws Exception {
		run("", "[SimpleReport] enabled!", "[SimpleReport] disabled!");
		String config = read("plugins/SimpleReport/config.yml");
		assertTrue(config.startsWith("# %player% = Players name, %target% = target name, %reason% = Reason\n# #---"));
		assertTrue(config.endsWith("\nMessages:\n  Report:\n    PlayerReported: '&aThe Player %player% has Reported %target%'\n"
				+ "    ReportReason: '&aReason: %reason%'\n    ReportCreated: '&aReport Created'\n    DelReport: '&cYou deleted all Reports!'\n"
				+ "  Config:\n    ReportPath: Reports/%player%\n    ReportMessage: '%player% Reported %target%  %reason%'\n"));
		// The second run must leave the edited file exactly as written.
		write("plugins/SimpleReport/config.yml", config = config.replace("&aReport Created", "&bFiled"));
		run("");
		assertEquals(config, read("plugins/SimpleReport/config.yml"));
	}

	@Test
	public void report() throws Exception {
		// Bob is found as bob because the stub keys players in lower case, yet the notice keeps
		// the name as typed; each reason word comes back followed by a space, so "hack fly"
		// becomes "hack fly ".
		String output = run("join Alice SimpleReport.report\njoin Bob simplereport.notify SimpleReport.report\njoin Carl\nAlice report bob\n"
				+ "Alice report Dave hack\nCarl report Bob hack\nconsole report Bob hack\nAlice report bob hack\nAlice report bob hack fly",
				"[Alice] §c/report <Player> <reason>", "[Alice] §cPlayer Offline!", "[Carl] §cYou don't have the Permission to do this!",
				"[console] You have to be ingame!", "[Bob] " + PREFIX + "The Player Alice has Reported bob",
				"[Bob] " + PREFIX + "Reason: hack fly ", "[Alice] " + PREFIX + "Report Created");
		assertFalse(output.contains("[Alice] " + PREFIX + "The Player"));
		// Alice reported bob twice, yet only one entry remains: the later "hack fly" one.
		assertEquals("Reports:\n  Alice: 'Alice Reported bob  hack fly '\n", read("plugins/SimpleReport/Reports.yml"));
	}

	@Test
	public void seeReports() throws Exception {
		String output = run("join Alice SimpleReport.report SimpleReport.Seereports\njoin Bob\nAlice report Bob hack\nAlice seereports all\nAlice seereports\nBob seereports\nconsole seereports",
				"[Alice] Reports:\n  Alice: 'Alice Reported Bob  hack '\n", "[Bob] §cYou don't have permission to do this!", "[console] Reports:");
		// The list appears once, so "seereports all", with an argument, does not print it.
		assertEquals(output.indexOf("[Alice] Reports:"), output.lastIndexOf("[Alice] Reports:"));
	}

	@Test
	public void delReports() throws Exception {
		// "[Alice] " plus its newline matches only an empty message to Alice.
		run("join Alice SimpleReport.report SimpleReport.delreports SimpleReport.Seereports\njoin Bob\nAlice report Bob hack\n"
				+ "Alice delreports now\nBob delreports\nAlice delreports\nAlice seereports\nconsole delreports",
				"[Alice] §c/delreports", "[Bob] You don't have the permission to do that!", "[Alice] §cYou deleted all Reports!", "[Alice] ",
				"[console] §cYou deleted all Reports!");
		assertFalse(new File("plugins/SimpleReport/Reports.yml").exists());
	}

	@Test
	public void updaterDownloadsANewerVersion() throws Exception {
		site("Updater");
		// The version is taken after the last dash, so "SimpleReport-1.1.jar" gives 1.1; this
		// differs from the running 1.0, so the file is downloaded.
		write("plugins/site/98918/SimpleReport-1.1.jar", "newer jar");
		run("", "[SimpleReport] Downloaded version 1.1 into plugins/update.");
		assertEquals("newer jar", read("plugins/update/SimpleReport.jar"));
	}

	@Test
	public void metricsPostsNameVersionAndPlayers() throws Exception {
		site("PluginMetrics");
		// players is 0 because no input line joins anyone.
		run("", "[site] statistics: {\"plugin\":\"SimpleReport\",\"version\":\"1.0\",\"players\":0}");
	}
}
