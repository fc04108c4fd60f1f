/*
 * Bukkit plugin that answers player chat commands: healing, a version menu, server info, handing
 * out a configured item or armor, killing the sender or another player, and a server-wide
 * broadcast. On enable it writes config defaults first, then starts Metrics and builds the join
 * listener, so every later config lookup finds a value. Each command reads the config when it
 * runs. Everywhere, only a language value of "de", in any letter case, picks German text; any
 * other value gives English.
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
	 * Set in registerEvent and not read anywhere else in this class.
	 */
	private iFentevikPlayerJoinListener joinListener;
	
	/**
	 * Only logs a shutdown line to standard output in the configured language; nothing is saved
	 * here, because loadConfig already wrote the file on enable.
	 */
	public void onDisable(){
		String language = "Config.language.language";
		if(this.getConfig().getString(language).equalsIgnoreCase("de")){
			System.out.println("[iFentevik] Plugin deaktiviert!");
		}else {
		System.out.println("[iFentevik] Plugin disabled!");
		}
	}
	
	public void onEnable(){
		// loadConfig must run first: it adds the "en" default for the language path, so the
		// getString below returns a value instead of null when the file lacks that key.
		this.loadConfig();
		this.startMetrics();
		this.registerEvent();
		PluginDescriptionFile descFile = this.getDescription();
		String language = "Config.language.language";
		if(this.getConfig().getString(language).equalsIgnoreCase("de")){
			System.out.println("[iFentevik] Lade iFentevik Version " + descFile.getVersion());		
			System.out.println("[iFentevik] Erfolgreich geladen!");
		}else{
		System.out.println("[iFentevik] Loading iFentevik version " + descFile.getVersion());
		System.out.println("[iFentevik] Succesfully loaded iFentevik! ");
		}
	}
	
	/**
	 * Any exception thrown while building or starting Metrics is caught and dropped, so enabling
	 * the plugin carries on either way.
	 */
	public void startMetrics(){
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (Exception e) {

		}
	}
	
	/**
	 * Dispatches on the command name, ignoring case, and returns true when the command is handled.
	 * Returning false makes Bukkit show the command's usage text, which is what a missing
	 * permission or a wrong argument count produces here.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
		
		// Non-player senders are refused before the cast below, and true is returned so no usage
		// text follows.
		if(!(sender instanceof Player)){
			if(this.getConfig().getString("Config.language.language").equalsIgnoreCase("de")){
				sender.sendMessage("[iFentevik] Nur Spieler koennen diesen Befehl nutzen!");
			}else{
			sender.sendMessage("[iFentevik] Only players can use this command!");
			}
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("Medic")){
			if(!player.hasPermission("ijovanos.medic")){
				return false;
			}
				if(args.length == 0){
					String language = "Config.language.language";
					if(this.getConfig().getString(language).equalsIgnoreCase("de")){
						// Health and food level are both set to 20, the top of the default scale;
						// the two language branches differ only in the message text.
						player.setHealth(20);
						player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Du wurdest geheilt");
						player.setFoodLevel(20);
					}else{
					player.setHealth(20);
					player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "You were healed");
					player.setFoodLevel(20);
					}
					return true;
				}else{
					return false;
				}
				

			
			
		}else if(cmd.getName().equalsIgnoreCase("iFentevik")){
			// Any argument at all is an error, so only the bare command shows the menu with the
			// version from the plugin description.
			if(args.length > 1){
				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] "+ ChatColor.WHITE + "Error!");
				return false;
			}else if(args.length == 1){
				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Error! ");
				return false;
			}else if(args.length == 0){
				PluginDescriptionFile descFile = this.getDescription();
				String language = "Config.language.language";
				if(this.getConfig().getString(language).equalsIgnoreCase("de")){
				player.sendMessage(ChatColor.DARK_GRAY + "==[iFentevik Menu]==");
				player.sendMessage(ChatColor.WHITE + "Version:" + descFile.getVersion());
				
				}else{
				player.sendMessage(ChatColor.DARK_GRAY + "==iFentevik Menu==");
				player.sendMessage(ChatColor.WHITE + "Version:" + descFile.getVersion());
				}
			}
			
			return true;
		}else if(cmd.getName().equalsIgnoreCase("server")){
			
			if(args.length > 1){
				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Error!");
				return false;
			}else if(args.length == 1){
				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Error! ");
			return false;
			}else if(args.length == 0){
				String language = "Config.language.language";
				if(this.getConfig().getString(language).equalsIgnoreCase("de")){ 
			player.sendMessage(ChatColor.DARK_GRAY + "Server-Info");
			// Both language branches send the same header and the same configured info text.
			String serverinfo = this.getConfig().getString("Config.server.info");
			player.sendMessage(ChatColor.WHITE + serverinfo);	
				}else{
				player.sendMessage(ChatColor.DARK_GRAY + "Server-Info");
				String serverinfo = this.getConfig().getString("Config.server.info");
				player.sendMessage(ChatColor.WHITE + serverinfo);
		}
		}
			return true;
	}else if(cmd.getName().equalsIgnoreCase("Special")){
		if(!player.hasPermission("ijovanos.special")){
			return false;
		}
		if(args.length == 0){
			// The configured integer is passed straight to the ItemStack constructor, and one such
			// stack is added to the inventory.
			int special = this.getConfig().getInt("Config.special.item");
			
			String language = "Config.language.language";
			if(this.getConfig().getString(language).equalsIgnoreCase("de")){

				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Dir wurde das Spezial-Item des Servers zugesandt!");
				player.getInventory().addItem(new ItemStack(special));
				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Viel Gl\u00fcck");
				
			}else {

				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "You were send the special item of the server!");
				player.getInventory().addItem(new ItemStack(special));
				player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Good luck");
				
		}
			
			return true;		
	}else{
		return false;
	}
		 
		}else if(cmd.getName().equalsIgnoreCase("armor")){
			if(!player.hasPermission("ijovanos.armor")){
				return false;
			}
			if(args.length == 0){
				// Each armor slot is overwritten with an item built from its configured number
				// (defaults 310 to 313 from loadConfig), so anything already worn in those slots
				// is replaced, not moved to the inventory.
				int helmet = this.getConfig().getInt("Config.armor.helmet");
				int chestplate = this.getConfig().getInt("Config.armor.chestplate");
				int leggings = this.getConfig().getInt("Config.armor.leggings");
				int boots = this.getConfig().getInt("Config.armor.boots");
				player.getInventory().setHelmet(new ItemStack(helmet));
				player.getInventory().setChestplate(new ItemStack(chestplate));
				player.getInventory().setLeggings(new ItemStack(leggings));
				player.getInventory().setBoots(new ItemStack(boots));
				// Besides the armor, one ItemStack with the fixed number 276 and amount 1 is added
				// on every use, whatever the config says.
				player.getInventory().addItem(new ItemStack(276, 1));
					String language = "Config.language.language";
					if(this.getConfig().getString(language).equalsIgnoreCase("de")){
						player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Du hast Ruestung bekommen!");
					}else {
						player.sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "You got armor!");
					}
				
				return true;
		}else {
			return false;
		}
		
		}else if(cmd.getName().equalsIgnoreCase("murder")){
			if(!player.hasPermission("ijovanos.murder")){
				return false;
			}else if(args.length > 1){
				String language = "Config.language.language";
				if(this.getConfig().getString(language).equalsIgnoreCase("de")){
				player.sendMessage("Toetung fehlgeschlagen! Zu viele Argumente!");
				}
				else{
					player.sendMessage("Killing failed! Too many arguments!");
				}
					return false;
			}else if(args.length == 0){
				String language = "Config.language.language";
				if(this.getConfig().getString(language).equalsIgnoreCase("de")){
					player.sendMessage("Selbstmord erfolgreich!");
					player.setHealth(0);
				}else{
					player.sendMessage("Successful suicide!");
					player.setHealth(0);
				}

				return true;
			}else if(args.length == 1){
			// getPlayer looks up an online player by name and gives null when none matches, which
			// ends the command with usage text.
			Player ziel = this.getServer().getPlayer(args[0]);
			// target player is not online
			if(ziel == null){
				return false;
			}
			// Setting health to 0 kills the target; the confirmation echoes the typed argument
			// rather than the matched player's name.
			ziel.setHealth(0);
			String language = "Config.language.language";
			if(this.getConfig().getString(language).equalsIgnoreCase("de")){
			player.sendMessage(args[0] + " getoetet!");
		}else {
			player.sendMessage(args[0] + " killed!");
		}
			
			return true;
		}
			// The branches above cover every argument count, so this line only gives Java a return
			// value on every path.
			return false;
		
		}else if(cmd.getName().equalsIgnoreCase("Broadcast")){
			
			// With no arguments, the configured broadcast text goes to every online player behind
			// the tag prefix, and the sender gets a confirmation first; any argument returns
			// false.
			if(args.length == 0){
				String rundruf = this.getConfig().getString("Config.messages.broadcast");
				String language = "Config.language.language";
				if(this.getConfig().getString(language).equalsIgnoreCase("de")){
					player.sendMessage("Rundruf gesendet!");
				}else{
				player.sendMessage("Broadcast send!");
				}
				this.getServer().broadcastMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + rundruf);
			}else {
			return false;
		}
			return true;
		}else{
			
		return false;
		}
}
	

	
	/**
	 * Builds the join listener and passes this plugin instance to its constructor.
	 */
	private void registerEvent(){
		this.joinListener = new iFentevikPlayerJoinListener(this);
	}

	/**
	 * Adds a default for every path the commands read. copyDefaults(true) then fills in any
	 * missing keys, and saveConfig writes the file, so a fresh install gets a complete config and
	 * existing values stay as they are.
	 */
	private void loadConfig() {
		 String broadcastPath = "Config.messages.broadcast";
         this.getConfig().addDefault(broadcastPath, "Type in here your Broadcast!");
         String serverInfoPath = "Config.server.info";
         this.getConfig().addDefault(serverInfoPath, "Type in here your Server Description!");
        String helmetPath = "Config.armor.helmet";
        this.getConfig().addDefault(helmetPath, 310);
        String chestplatePath = "Config.armor.chestplate";
        this.getConfig().addDefault(chestplatePath, 311);
       String leggingsPath = "Config.armor.leggings";
       this.getConfig().addDefault(leggingsPath, 312);
      String bootsPath = "Config.armor.boots";
      this.getConfig().addDefault(bootsPath, 313);
      String languagePath = "Config.language.language";
      this.getConfig().addDefault(languagePath, "en");
      String specialPath = "Config.special.item";
      this.getConfig().addDefault(specialPath, 1);
         this.getConfig().options().copyDefaults(true);
         this.saveConfig();
		
	}
}
