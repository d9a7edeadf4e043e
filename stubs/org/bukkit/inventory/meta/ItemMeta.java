// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;

public class ItemMeta extends java.util.HashMap<NamespacedKey, Object> {
    private String displayName;
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public ItemMeta getPersistentDataContainer() { return this; }
    /**
     * The type is ignored in set and has, unlike Bukkit, whose has also checks that the stored
     * value matches the type.
     */
    public void set(NamespacedKey key, PersistentDataType type, Object value) { put(key, value); }
    public boolean has(NamespacedKey key, PersistentDataType type) { return containsKey(key); }
}
