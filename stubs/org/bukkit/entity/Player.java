// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final UUID id = UUID.randomUUID();
    private final Inventory inventory = new Inventory(36, "items:");
    private Inventory view;
    public UUID getUniqueId() { return id; }
    public void sendMessage(String message) { System.out.println(message); }
    public Inventory getInventory() { return inventory; }
    /**
     * Gives null when nothing is open, unlike Bukkit, whose open view is never null.
     */
    public Inventory getOpenInventory() { return view; }
    public void openInventory(Inventory inventory) { view = inventory; }
    public void closeInventory() { view = null; }
}
