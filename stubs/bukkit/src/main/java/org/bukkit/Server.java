// Stand-in for the Bukkit server (CraftBukkit 1.4.7) and its console: loads the plug-in jars in plugins/,
// enables them, then reads lines from standard input: "join NAME", "op NAME", "NAME /COMMAND ARGS...", "stop".
// NAME "console" types the command at the console itself.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();

	private Server(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		run(new File("."), jars == null ? new File[0] : jars, System.in);
	}

	/** Runs a server in folder with the given plug-ins (jars or class folders) until "stop" or the end of in. */
	public static void run(File folder, File[] jars, InputStream in) throws Exception {
		Server server = new Server(folder);
		for (File jar : jars) {
			server.load(jar);
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onEnable();
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		for (String line; (line = reader.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.handle(line.trim().split(" +"));
			} catch (Exception e) {
				System.out.println("Error on '" + line + "': " + e);
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(
				new InputStreamReader(loader.findResource("plugin.yml").openStream(), "UTF-8"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.initialize(this, description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
	}

	private void handle(String[] words) throws Exception {
		if (words.length == 2 && words[0].equals("join")) {
			Player player = new Player(words[1]);
			players.put(words[1].toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words.length == 2 && words[0].equals("op")) {
			getPlayer(words[1]).setOp(true);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? System.out::println : getPlayer(words[0]);
			if (sender == null) {
				System.out.println(words[0] + " is not online");
				return;
			}
			String label = words[1].substring(1);
			String[] args = Arrays.copyOfRange(words, 2, words.length);
			for (JavaPlugin plugin : plugins) {
				for (Map.Entry<String, String> command : plugin.getDescription().getCommands().entrySet()) {
					if (command.getKey().equalsIgnoreCase(label)) {
						if (!plugin.onCommand(sender, new Command(command.getKey()), label, args)) {
							sender.sendMessage(command.getValue().replace("<command>", label));
						}
						return;
					}
				}
			}
			sender.sendMessage("Unknown command. Type \"help\" for help.");
		} else {
			System.out.println("Lines: join NAME, op NAME, NAME /COMMAND ARGS... (NAME console: the console), stop");
		}
	}

	/** The online player of that name, ignoring case, else null. */
	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, matches here; Bukkit's getPlayer also accepts the
		// start of an online player's name.
		return players.get(name.toLowerCase());
	}

	/**
	 * Reaches only joined players and returns nothing; Bukkit's broadcastMessage also goes to the
	 * console and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
