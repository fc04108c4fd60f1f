/*
 * Greets each joining player in German when Config.language.language is de in any case, and in
 * English otherwise, after a dark gray [iFentevik] tag; the constructor registers the listener
 * with the plug-in manager.
 */
package me.Fentevik.iFentevik;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class iFentevikPlayerJoinListener implements Listener {

	private final iFentevik plugin;

	public iFentevikPlayerJoinListener(iFentevik plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		String name = event.getPlayer().getName();
		// Read on every join rather than stored, so the config as it stands at that moment
		// decides.
		if(this.plugin.getConfig().getString("Config.language.language").equalsIgnoreCase("de")){
			event.getPlayer().sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Willkommen, " + name + "!");
		}else{
			event.getPlayer().sendMessage(ChatColor.DARK_GRAY + "[iFentevik] " + ChatColor.WHITE + "Welcome, " + name + "!");
		}
	}
}
