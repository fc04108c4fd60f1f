/*
 * Greets each joining player in German after a blue [iFentevik] tag; the constructor registers the
 * listener with the plug-in manager, so creating it turns greetings on.
 */
package me.Fentevik.iFentevik;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class iFentevikPlayerJoinListener implements Listener {

	public iFentevikPlayerJoinListener(iFentevik plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		event.getPlayer().sendMessage(ChatColor.BLUE + "[iFentevik]" + ChatColor.DARK_RED
				+ "Willkommen " + event.getPlayer().getName() + "!");
	}
}
