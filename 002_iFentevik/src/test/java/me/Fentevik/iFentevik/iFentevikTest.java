/*
 * Each test feeds console lines through run, which loads the compiled plug-in, enables it, plays
 * the lines and disables it at the end of the input, then matches the captured printout. A new
 * folder per test means English and default values unless writeConfig sets others first.
 */
package me.Fentevik.iFentevik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in in the stand-in server, as its console does, and reads what it prints. */
public class iFentevikTest {

	/**
	 * Dark gray tag, one space, then white: the exact prefix that each tagged plug-in message
	 * starts with.
	 */
	private static final String PREFIX = ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Server.run(folder.getRoot(), new File[] { new File("target/classes") },
					new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private File config() {
		return new File(folder.getRoot(), "plugins/iFentevik/config.yml");
	}

	/**
	 * Creates plugins/iFentevik first; call it before run so that the plug-in finds the file.
	 */
	private void writeConfig(String yaml) throws Exception {
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.getBytes("UTF-8"));
	}

	@Test
	public void enablingReportsMetricsAndJoiningPlayerIsGreeted() throws Exception {
		String out = run("join Steve");
		// The metrics line is the very first output, so enabling starts metrics before anything
		// else; with no config file the greeting is English.
		assertTrue(out.startsWith("[Metrics] iFentevik 1.07 Beta"));
		assertTrue(out.contains("[Steve] " + PREFIX + "Welcome, Steve!"));
	}

	@Test
	public void languageDeInAnyCaseGivesGerman() throws Exception {
		// Upper-case DE still selects German, and the language also governs the enable and disable
		// lines.
		writeConfig("Config:\n  language:\n    language: DE\n");
		String out = run("join Steve", "op Steve", "Steve /medic");
		assertTrue(out.contains("[iFentevik] Lade iFentevik Version 1.07 Beta"));
		assertTrue(out.contains("[Steve] " + PREFIX + "Willkommen, Steve!"));
		assertTrue(out.contains("[Steve] " + PREFIX + "Du wurdest geheilt"));
		assertTrue(out.endsWith("[iFentevik] Plugin deaktiviert!\n"));
	}

	@Test
	public void medicHealsAndFeedsAnOp() throws Exception {
		// The extra argument makes the second /medic print only its usage, right after the heal's
		// health 20, message and food 20.
		String out = run("join Steve", "op Steve", "Steve /medic", "Steve /medic now");
		assertTrue(out.contains("Steve: health 20\n[Steve] " + PREFIX + "You were healed\nSteve: food 20\n[Steve] /medic\n"));
	}

	@Test
	public void opOnlyCommandsGiveOthersTheirUsage() throws Exception {
		// Alex is never opped, so each command answers with its usage line from plugin.yml, and no
		// Alex: line shows any health, food or item change.
		String out = run("join Alex", "Alex /medic", "Alex /special", "Alex /armor", "Alex /murder");
		assertTrue(out.contains("[Alex] /medic\n[Alex] /special\n[Alex] /armor\n[Alex] /murder [player]\n"));
		assertFalse(out.contains("Alex: "));
	}

	@Test
	public void ifentevikShowsTheMenuAndRefusesArguments() throws Exception {
		String out = run("join Steve", "Steve /ifentevik", "Steve /ifentevik help");
		assertTrue(out.contains("[Steve] " + ChatColor.WHITE + "Version:1.07 Beta\n"));
		// The help argument is refused with Error! followed by the usage line.
		assertTrue(out.contains("[Steve] " + PREFIX + "Error! \n[Steve] /ifentevik\n"));
	}

	@Test
	public void serverSpecialAndArmorUseTheConfigWhichEnablingKeeps() throws Exception {
		// Only the server info, the special item and the helmet are set; the other armour ids come
		// from defaults, and the saved file keeps these values and gains language: en.
		writeConfig("Config:\n  server:\n    info: Survival only\n  special:\n    item: 264\n  armor:\n    helmet: 302\n");
		String out = run("join Steve", "op Steve", "Steve /server", "Steve /special", "Steve /armor", "Steve /server x");
		assertTrue(out.contains("[Steve] " + ChatColor.WHITE + "Survival only\n"));
		assertTrue(out.contains("Steve: item 264 x 1\n"));
		assertTrue(out.contains("Steve: helmet 302\nSteve: chestplate 311\nSteve: leggings 312\nSteve: boots 313\n"
				+ "Steve: item 276 x 1\n[Steve] " + PREFIX + "You got armor!"));
		assertTrue(out.contains("Error! \n[Steve] /server\n"));
		String saved = new String(Files.readAllBytes(config().toPath()), "UTF-8");
		assertTrue(saved.contains("item: 264") && saved.contains("helmet: 302") && saved.contains("language: en"));
	}

	@Test
	public void murderKillsTheSenderOrANamedOnlinePlayer() throws Exception {
		// alex finds Alex ignoring case; the usage line right after alex killed! shows that
		// offline Bob gets no other message, and two names give Too many arguments.
		String out = run("join Steve", "op Steve", "join Alex", "Steve /murder", "Steve /murder alex", "Steve /murder Bob",
				"Steve /murder Alex Bob");
		assertTrue(out.contains("[Steve] Successful suicide!\nSteve: health 0\n"));
		assertTrue(out.contains("Alex: health 0\n[Steve] alex killed!\n[Steve] /murder [player]\n"));
		assertTrue(out.contains("Too many arguments!\n[Steve] /murder [player]\n"));
	}

	@Test
	public void broadcastReachesEveryOnlinePlayer() throws Exception {
		// The usage line right after Alex's copy shows that Broadcast send! is printed before the
		// broadcast and that /broadcast hello is refused.
		String out = run("join Steve", "join Alex", "Steve /broadcast", "Steve /broadcast hello",
				"console /broadcast");
		assertTrue(out.contains("\n[iFentevik] Only players can use this command!\n"));
		assertTrue(out.contains("[Steve] Broadcast send!\n"));
		assertTrue(out.contains("[Steve] " + PREFIX + "Type in here your Broadcast!\n[Alex] " + PREFIX
				+ "Type in here your Broadcast!\n[Steve] /broadcast\n"));
	}
}
