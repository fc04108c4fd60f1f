// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class PluginDescriptionFile {

	private final YamlConfiguration yaml;
	private final Map<String, String> commands = new LinkedHashMap<String, String>();

	/**
	 * Unlike Bukkit, a missing name, main or version throws no InvalidDescriptionException, and
	 * commands map to usage text only.
	 */
	public PluginDescriptionFile(Reader pluginYml) {
		yaml = YamlConfiguration.loadConfiguration(pluginYml);
		if (yaml.isConfigurationSection("commands")) {
			for (String command : yaml.getConfigurationSection("commands").getKeys(false)) {
				commands.put(command, yaml.getString("commands." + command + ".usage", "/" + command));
			}
		}
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public List<String> getAuthors() {
		return yaml.getStringList("authors");
	}

	/** Each declared command with its usage line. */
	public Map<String, String> getCommands() {
		return commands;
	}
}
