/*
 * Runs a Bukkit plugin that, on enable, seeds default config values and saves them, then creates a
 * join listener, and afterwards answers five player commands. onCommand turns away non-player
 * senders first, then branches on the command name, ignoring case; each branch also checks the
 * argument count, and Heilen and Ruestung check a permission. Ruestung and Rundruf read the values
 * that loadConfig seeds, so loadConfig has to run in onEnable before any command arrives. A false
 * return lets the server show the command's usage text.
 */
package me.Fentevik.iFentevik;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class iFentevik extends JavaPlugin {
	
	/**
	 * Set once, in registerEvent during onEnable.
	 */
	private iFentevikPlayerJoinListener joinListener;

	public void onDisable() {
		System.out.println("[iFentevik] Plugin deaktiviert!");
	}

	public void onEnable() {
		// Config defaults are written before the listener is built, so the file exists before any
		// command reads from it.
		loadConfig();
		registerEvent();
		PluginDescriptionFile descFile = this.getDescription();
		System.out.println("[iFentevik] Plugin aktiviert!");
		System.out.println("[iFentevik] Version " + descFile.getVersion());
		System.out.println("[iFentevik] Plugin by " + descFile.getAuthors());

	}

	/**
	 * Returns true when the command was handled, including the console rejection; returns false
	 * for a wrong argument count, a missing permission (which sends no message of its own) or an
	 * unknown command name.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {// Anfang
		// onCommand
		if (!(sender instanceof Player)) {
			sender.sendMessage("[iFentevik] Nur Spieler koennen diesen Befehl nutzen!");
			return true;
		}
		// The instanceof check above makes this cast succeed.
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("Heilen")) {// Anfang Heilen
			if (p.hasPermission("ijovanos.heilen")) {
				if (args.length == 0) { // Heilen ohne Argumente
					// Health is read before it is reset, so the message shows the value from
					// before healing.
					float health = p.getHealth(); // Nur zur Information
					p.sendMessage(ChatColor.BLUE + "[iFentevik]"
							+ ChatColor.DARK_RED + "Deine Gesundheit:"
							+ health);
					// Health and food level are both set to 20.
					p.setHealth(20);
					p.sendMessage(ChatColor.BLUE + "[iFentevik]"
							+ ChatColor.DARK_RED + "Du wurdest geheilt");
					p.setFoodLevel(20);
					p.sendMessage(ChatColor.BLUE + "[iFentevik]"
							+ ChatColor.DARK_RED
							+ "Bitte benutze diesen Befehl nicht in PvP-Events");
					return true;
				}
				return false;

			} else {
				return false;
			}
		} // Ende Heilen
		else // Anfang iFentevik befehl
		if (cmd.getName().equalsIgnoreCase("iFentevik")) {// Anfang iFentevik
			// One or more arguments get the same notice and false, so only the bare command
			// reaches the menu below.
			if (args.length > 1) {
				p.sendMessage(ChatColor.BLUE + "[iFentevik]" + ChatColor.DARK_RED
						+ "Der Befehl iFentevik <...> wir ab Version 1.07 Beta freigeschaltet!");
				return false;
			} else if (args.length == 1) {
				p.sendMessage(ChatColor.BLUE + "[iFentevik]" + ChatColor.DARK_RED
						+ "Der Befehl iFentevik <...> wir ab Version 1.07 Beta freigeschaltet!");
				return false;

			} else if (args.length == 0) {
				PluginDescriptionFile descFile = this.getDescription();
				p.sendMessage(ChatColor.BLUE + "[iFentevik]" + ChatColor.DARK_RED
						+ "==iFentevik Menue==");
				p.sendMessage(ChatColor.DARK_RED + "Version:"
						+ descFile.getVersion());
				p.sendMessage(ChatColor.DARK_RED
						+ "Das Plugin bietet einige Kommandos im Bereich Fun und Admin Tools.");
				p.sendMessage(ChatColor.DARK_RED
						+ "Kompatibel mit Craftbukkit 1.4.7 R1");
				p.sendMessage(ChatColor.DARK_RED
						+ "Bei Fragen : '/help ijovanos' oder kontaktiere den Admin ");

			}
			return true;
		} else // Ende iFentevik befehl
		if (cmd.getName().equalsIgnoreCase("Ruestung")) {// Anfang Ruestung
			if (p.hasPermission("ijovanos.ruestung")) {
				if (args.length == 0) {
					// getInt falls back to the defaults added in loadConfig when a key is missing
					// from the saved file; each integer goes straight to the ItemStack constructor
					// as an item type id.
					int helmet = getConfig().getInt(
							"Config.armor.helmet");
					int chestplate = getConfig().getInt(
							"Config.armor.chestplate");
					int leggings = getConfig().getInt(
							"Config.armor.leggings");
					int boots = getConfig().getInt("Config.armor.boots");

					// The four armor slots are overwritten, so anything worn before is replaced,
					// while the extra item below goes into the general inventory.
					p.getInventory().setHelmet(new ItemStack(helmet));
					p.getInventory().setChestplate(new ItemStack(chestplate));
					p.getInventory().setLeggings(new ItemStack(leggings));
					p.getInventory().setBoots(new ItemStack(boots));

					p.getInventory().addItem(new ItemStack(276, 1));

					p.sendMessage(ChatColor.BLUE + "[iFentevik]"
							+ ChatColor.DARK_RED + "Du hast Ruestung  bekommen!");
					return true;
				}
				return false;

			} else {
				return false;
			}
		} // Ende Ruestung
		else if (cmd.getName().equalsIgnoreCase("Toete")) { // Anfang kill

			// More than one argument fails, none targets the sender, and exactly one looks up an
			// online player by name.
			if (args.length > 1) {
				p.sendMessage("Toetung fehlgeschlagen! Zu viele Argumente!");
				return false;
			} else if (args.length == 0) { // Mit argument 0 bringt man sich
											// selbst um
				p.sendMessage("Selbstmord erfolgreich!");
				p.setHealth(0);
				return true;
			} else if (args.length == 1) { // Mit argument 1 bringt man
											// jemanden um
				Player ziel = getServer().getPlayer(args[0]);
				// getPlayer returns null when no online player matches, and that case is reported
				// to the sender.
				if (ziel == null) {
					p.sendMessage("Toetung fehlgeschlagen! Spieler nicht gefunden!");
					return false;
				}
				ziel.setHealth(0);
				p.sendMessage(args[0] + " getoetet!");
				return true;
			}

		} else if (cmd.getName().equalsIgnoreCase("Rundruf")) { // Anfang
																// broadcast

			if (args.length == 0) {
				// The sender gets a confirmation, and every online player receives the configured
				// text after the prefix.
				String rundruf = getConfig().getString(
						"Config.messages.broadcast");
				p.sendMessage("Rundruf gesendet!");
				getServer().broadcastMessage(
						ChatColor.BLUE + "[iFentevik]" + ChatColor.DARK_RED
								+ rundruf);
				return true;
			}
			return false;

		}

		// Reached only for command names that match none of the branches above.
		return false;

	}

	// end start onCommand

	private void registerEvent() {
		// The listener receives the plugin instance.
		this.joinListener = new iFentevikPlayerJoinListener(this);
	}

	private void loadConfig() {
		// Default Config Rundruf
		String broadcastPath = "Config.messages.broadcast";
		// addDefault only sets in-memory defaults and keeps any value already present in the
		// loaded file.
		getConfig().addDefault(broadcastPath, "Rundruf: Test ");

		// Default Config Armor
		String helmetPath = "Config.armor.helmet";
		getConfig().addDefault(helmetPath, 310);

		String chestplatePath = "Config.armor.chestplate";
		getConfig().addDefault(chestplatePath, 311);

		String leggingsPath = "Config.armor.leggings";
		getConfig().addDefault(leggingsPath, 312);

		String bootsPath = "Config.armor.boots";
		getConfig().addDefault(bootsPath, 313);
		
		
		
		// Copy Default Config
		getConfig().options().copyDefaults(true);
		// Because copyDefaults is on, this writes the defaults together with existing values to
		// the config file.
		saveConfig();
	}

}
