// Stand-in for Bukkit's PlayerInventory: prints what is put into it.
package org.bukkit.inventory;

public class PlayerInventory {

	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void setHelmet(ItemStack item) {
		put("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		put("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		put("leggings", item);
	}

	public void setBoots(ItemStack item) {
		put("boots", item);
	}

	/**
	 * Bukkit's addItem returns what did not fit; here nothing is kept or returned.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			System.out.println(owner + ": item " + item.getTypeId() + " x " + item.getAmount());
		}
	}

	private void put(String slot, ItemStack item) {
		System.out.println(owner + ": " + slot + " " + item.getTypeId());
	}
}
