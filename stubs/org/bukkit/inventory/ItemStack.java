// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements java.io.Serializable {
    private final Material type; private ItemMeta meta;
    public ItemStack(Material type) { this.type = type; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Returns the stored meta itself, unlike Bukkit, which hands back a copy that must be set
     * again.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    @Override public String toString() { return meta == null ? type.name() : meta.getDisplayName(); }
}
