// Bukkit API stand-in.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items; private final String title;
    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
    public String getTitle() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    /**
     * Puts the item in the first empty slot and throws when there is none, unlike Bukkit, which
     * merges stacks and returns what did not fit.
     */
    public void addItem(ItemStack item) { setItem(java.util.Arrays.asList(items).indexOf(null), item); }
    @Override public String toString() { String s = title; for (int i = 0; i < items.length; i++) if (items[i] != null) s += " " + i + "=" + items[i]; return s; }
}
