// Stand-in for Bukkit's ItemStack (1.4.7, numeric item ids).
package org.bukkit.inventory;

/**
 * Holds only a fixed item id and amount, unlike Bukkit's ItemStack, which can be changed.
 */
public class ItemStack {

	private final int typeId;
	private final int amount;

	public ItemStack(int typeId) {
		this(typeId, 1);
	}

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getAmount() {
		return amount;
	}
}
