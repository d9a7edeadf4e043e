// Bukkit API stand-in.
package org.bukkit.util.io;

import java.io.*;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    /**
     * Writes objects by plain Java serialization, unlike Bukkit, which also converts
     * ConfigurationSerializable objects.
     */
    public BukkitObjectOutputStream(OutputStream out) throws IOException { super(out); }
}
