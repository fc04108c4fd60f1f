// Stand-in for Bukkit's Player (1.4.7, whole-number health): prints each message and change.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final PlayerInventory inventory;
	private boolean op;
	private int health = 20;

	public Player(String name) {
		this.name = name;
		this.inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** As in Bukkit, a plug-in's permissions default to op. */
	public boolean hasPermission(String node) {
		return op;
	}

	public int getHealth() {
		return health;
	}

	/**
	 * Takes any number; Bukkit's setHealth throws IllegalArgumentException outside zero to the
	 * maximum health.
	 */
	public void setHealth(int health) {
		this.health = health;
		System.out.println(name + ": health " + health);
	}

	public void setFoodLevel(int food) {
		System.out.println(name + ": food " + food);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
