// Bukkit API stand-in.
package org.bukkit;

public enum Material { DIAMOND, EMERALD, GOLD_INGOT, NETHER_STAR, PAPER }
