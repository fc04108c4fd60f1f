/*
 * Each test feeds console lines through run, which loads the compiled plug-in, enables it, plays
 * the lines and disables it at the end of the input, then matches the captured printout. The rule
 * gives every test a new folder, so config.yml exists only where a test writes it.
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
	 * Built from the same ChatColor constants the plug-in uses, so the expected text carries the
	 * same colour codes, with no space between the tag and the message.
	 */
	private static final String PREFIX = ChatColor.BLUE + "[iFentevik]" + ChatColor.DARK_RED;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Redirects System.out into a buffer and restores it in finally, so a failing run cannot leave
	 * the console captured; the result includes the enable and disable output.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// The plug-in comes from target/classes relative to the working directory, so the
			// build must have run first.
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

	@Test
	public void joiningPlayerIsGreeted() throws Exception {
		assertTrue(run("join Steve").contains("[Steve] " + PREFIX + "Willkommen Steve!"));
	}

	@Test
	public void heilenHealsAndFeedsAnOpOnly() throws Exception {
		// Steve's /toete sets his health to 0 first, so the heal shows 0.0 before health 20; Alex
		// is not op, so he gets only the usage line and no health or food change.
		String out = run("join Steve", "op Steve", "join Alex", "Steve /toete", "Steve /heilen", "Alex /heilen");
		assertTrue(out.contains("[Steve] " + PREFIX + "Deine Gesundheit:0.0\nSteve: health 20\n[Steve] " + PREFIX
				+ "Du wurdest geheilt\nSteve: food 20\n"));
		assertTrue(out.contains("[Alex] /heilen\n"));
		assertFalse(out.contains("Alex: "));
	}

	@Test
	public void ifentevikShowsTheMenuAndRefusesArguments() throws Exception {
		String out = run("join Steve", "Steve /ifentevik", "Steve /ifentevik hilfe");
		assertTrue(out.contains("[Steve] " + ChatColor.DARK_RED + "Version:1.06 Beta\n"));
		assertTrue(out.contains("ab Version 1.07 Beta freigeschaltet!\n[Steve] /ifentevik\n"));
	}

	@Test
	public void ruestungUsesTheConfiguredIdsWhichEnablingKeeps() throws Exception {
		config().getParentFile().mkdirs();
		// Only the helmet id is set; the other pieces (311, 312, 313) and the 276 item come from
		// defaults, and the saved file keeps 302 while gaining the missing defaults.
		Files.write(config().toPath(), "Config:\n  armor:\n    helmet: 302\n".getBytes("UTF-8"));
		String out = run("join Steve", "op Steve", "Steve /ruestung", "join Alex", "Alex /ruestung");
		assertTrue(out.contains("Steve: helmet 302\nSteve: chestplate 311\nSteve: leggings 312\nSteve: boots 313\n"
				+ "Steve: item 276 x 1\n[Steve] " + PREFIX + "Du hast Ruestung  bekommen!"));
		assertTrue(out.contains("[Alex] /ruestung\n"));
		String saved = new String(Files.readAllBytes(config().toPath()), "UTF-8");
		assertTrue(saved.contains("helmet: 302") && saved.contains("boots: 313") && saved.contains("Rundruf: Test"));
	}

	@Test
	public void toeteKillsTheSenderOrANamedOnlinePlayer() throws Exception {
		// The lookup ignores case, so alex finds Alex and the reply echoes the typed name; Bob is
		// offline and two names are too many, and each of these is followed by the usage line.
		String out = run("join Steve", "join Alex", "Steve /toete", "Steve /toete alex", "Steve /toete Bob",
				"Steve /toete Alex Bob");
		assertTrue(out.contains("[Steve] Selbstmord erfolgreich!\nSteve: health 0\n"));
		assertTrue(out.contains("Alex: health 0\n[Steve] alex getoetet!\n"));
		assertTrue(out.contains("Spieler nicht gefunden!\n[Steve] /toete [Spieler]\n"));
		assertTrue(out.contains("Zu viele Argumente!\n[Steve] /toete [Spieler]\n"));
	}

	@Test
	public void rundrufReachesEveryOnlinePlayer() throws Exception {
		// The console gets its line without a [NAME] tag; Steve's broadcast reaches Steve, then
		// Alex.
		String out = run("join Steve", "join Alex", "Steve /rundruf", "console /rundruf");
		assertTrue(out.contains("\n[iFentevik] Nur Spieler koennen diesen Befehl nutzen!\n"));
		assertTrue(out.contains("[Steve] Rundruf gesendet!\n"));
		assertTrue(out.contains("[Steve] " + PREFIX + "Rundruf: Test \n[Alex] " + PREFIX + "Rundruf: Test \n"));
	}
}
