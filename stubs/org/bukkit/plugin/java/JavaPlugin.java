// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public static final Map<String, Object> description = new org.yaml.snakeyaml.Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private final Map<String, Command> commands = new HashMap<>();
    /**
     * Each plugin gets its own Server with its own listener list, unlike Bukkit, where all plugins
     * share one.
     */
    private final Server server = new Server();
    public void onEnable() {}
    public Server getServer() { return server; }
    public File getDataFolder() { return new File("plugins", (String) description.get("name")); }
    public Command getCommand(String name) { return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, k -> new Command()) : null; }
}
