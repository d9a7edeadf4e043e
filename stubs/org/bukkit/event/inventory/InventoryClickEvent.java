// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final Player player; private final Inventory inventory; private final int slot;
    /**
     * Every inventory getter gives the inventory open at construction, even for raw slots that
     * Bukkit places in the player's own inventory.
     */
    public InventoryClickEvent(Player player, int slot) { this.player = player; inventory = player.getOpenInventory(); this.slot = slot; }
    public Player getWhoClicked() { return player; }
    public Inventory getClickedInventory() { return inventory; }
    public Inventory getInventory() { return inventory; }
    public Inventory getView() { return inventory; }
    public int getRawSlot() { return slot; }
    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
