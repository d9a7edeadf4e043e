// Bukkit API stand-in: server, plug-in manager, scheduler; main plays one player at the console.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Runs the task at once on the calling thread, unlike Bukkit's scheduler, which runs it on a
     * later tick.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { task.run(); }
    public boolean callEvent(Event event) throws Exception {
        // Handlers run in registration order with no priorities, and the result reports whether
        // the event was left uncancelled; Bukkit's callEvent returns nothing.
        for (Listener l : listeners) for (var m : l.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
        return !event.isCancelled();
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Player p = new Player();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); System.out.println(p.getInventory())) {
            String line = in.nextLine(); String[] w = line.split(" ");
            if (line.startsWith("/")) plugin.getCommand(w[0].substring(1)).execute(p, w[0].substring(1), new String[0]);
            else if (w[0].equals("click")) {
                InventoryClickEvent e = new InventoryClickEvent(p, Integer.parseInt(w[1]));
                if (plugin.getServer().callEvent(e) && w.length > 2) e.getInventory().setItem(e.getRawSlot(), new ItemStack(Material.valueOf(w[2])));
            } else if (plugin.getServer().callEvent(new AsyncPlayerChatEvent(p, line))) System.out.println("<player> " + line);
            if (p.getOpenInventory() != null) System.out.println("screen: " + p.getOpenInventory());
        }
    }
}
