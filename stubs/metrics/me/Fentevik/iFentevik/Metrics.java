// Stand-in for the MCStats usage-statistics class (Metrics) that plug-ins copied into their own package.
// The statistics server can't be had here: start() sends nothing over any network and prints one report line.
package me.Fentevik.iFentevik;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public boolean start() {
		PluginDescriptionFile description = plugin.getDescription();
		System.out.println("[Metrics] " + description.getName() + " " + description.getVersion()
				+ ": usage report not sent (no statistics server)");
		return true;
	}
}
