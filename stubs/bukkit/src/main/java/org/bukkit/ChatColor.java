// Stand-in for Bukkit's ChatColor: in a string each colour is the section sign plus its code.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), DARK_RED('4'), DARK_GRAY('8'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
