/*
 * Runs a chest-menu listing tool backed by a SQLite table of name, price and serialized icon item.
 * The /cy command opens a 54-slot menu, and its tagged emerald opens a 27-slot editor. In the
 * editor, the paper and gold slots close the menu and wait for a chat message giving the name or
 * the price, slot 16 holds the icon item, and the star saves the listing. The click handler, chat
 * handler and editor share per-player draft state in editBuffer, keyed by UUID. Menus are
 * recognised by their exact titles and buttons by a persistent-data tag.
 */
package com.CY;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public class Main extends JavaPlugin implements Listener, CommandExecutor {
    /**
     * Tag written into every button by createUi and checked by isUi; it is created in onEnable, so
     * buttons can only be built after that runs.
     */
    private NamespacedKey uiKey;
    private Connection conn;
    /**
     * Per-player draft: "name" (String), "price" (Double), "item" (the slot 16 stack parked while
     * the player types) and "waiting" ("name" or "price").
     */
    private final Map<UUID, Map<String, Object>> editBuffer = new HashMap<>();

    @Override public void onEnable() {
        uiKey = new NamespacedKey(this, "cy_ui");
        initSqlite();
        this.getCommand("cy").setExecutor(this);
        this.getServer().getPluginManager().registerEvents(this, this);
    }

    public static void applyUnlock(Player p, int slots) {
        p.sendMessage("§a§l[云仓] §f接口激活：成功解锁 " + slots + " 个存储位！");
    }

    private void initSqlite() {
        try {
            getDataFolder().mkdirs();
            // The data folder is created first so that the vault.db file can be opened inside it.
            conn = DriverManager.getConnection("jdbc:sqlite:" + new File(getDataFolder(), "vault.db"));
            // The product name is the primary key, so the REPLACE in save overwrites an existing
            // listing with the same name.
            conn.createStatement().execute("CREATE TABLE IF NOT EXISTS items (id TEXT PRIMARY KEY, price DOUBLE, icon TEXT)");
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Senders who are not players get nothing, and returning true suppresses the usage
        // message.
        if (sender instanceof Player p) openVault(p);
        return true;
    }

    public void openVault(Player p) {
        // onClick matches on this exact title, so the two strings must stay identical.
        Inventory inv = Bukkit.createInventory(null, 54, "§0云仓管理");
        inv.setItem(49, createUi(Material.EMERALD, "§a§l点击进入上架面板"));
        p.openInventory(inv);
    }

    public void openEditor(Player p) {
        Inventory inv = Bukkit.createInventory(null, 27, "§c可视化上架");
        // Creating the draft here ensures that later editBuffer.get calls in onClick and onChat
        // find a map.
        Map<String, Object> data = editBuffer.computeIfAbsent(p.getUniqueId(), k -> new HashMap<>());
        inv.setItem(11, createUi(Material.PAPER, "§e商品名: " + data.getOrDefault("name", "未设置")));
        inv.setItem(13, createUi(Material.GOLD_INGOT, "§6设定价格: §f" + data.getOrDefault("price", 0.0)));
        // Removing the parked stack puts it back in slot 16 and clears it from the draft; null
        // leaves the slot empty.
        inv.setItem(16, (ItemStack) data.remove("item"));
        inv.setItem(26, createUi(Material.NETHER_STAR, "§b[保存并发布]"));
        p.openInventory(inv);
    }

    // 聊天输入：接收等待中的商品名或价格
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (!editBuffer.containsKey(p.getUniqueId()) || !editBuffer.get(p.getUniqueId()).containsKey("waiting")) return;
        
        e.setCancelled(true);
        // Removing the flag means only the first message after a click is captured.
        String type = (String) editBuffer.get(p.getUniqueId()).remove("waiting");
        String msg = e.getMessage();
        
        if (type.equals("price")) {
            double decoded = Decoder.smartParse(msg);
            editBuffer.get(p.getUniqueId()).put("price", decoded);
            p.sendMessage("§a[识别成功] 您输入的内容已被识别为: §e" + decoded);
        } else {
            editBuffer.get(p.getUniqueId()).put("name", msg);
        }
        // The chat event runs off the main server thread, so reopening the inventory is scheduled
        // back onto it.
        Bukkit.getScheduler().runTask(this, () -> openEditor(p));
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getClickedInventory() == null) return;
        String title = e.getView().getTitle();
        Player p = (Player) e.getWhoClicked();

        if (title.equals("§c可视化上架")) {
            int slot = e.getRawSlot();
            // The icon is parked before the menu closes, because a closed custom inventory keeps
            // nothing.
            if (slot == 11 || slot == 13) editBuffer.get(p.getUniqueId()).put("item", e.getInventory().getItem(16));
            if (slot == 11) { editBuffer.get(p.getUniqueId()).put("waiting", "name"); p.closeInventory(); }
            if (slot == 13) { editBuffer.get(p.getUniqueId()).put("waiting", "price"); p.closeInventory(); }
            if (slot == 26) save(p, e.getInventory().getItem(16));
            // Every raw slot except 16 is cancelled, including the player's own inventory (raw
            // slots 27 and up).
            if (slot != 16) e.setCancelled(true);
        } else if (title.equals("§0云仓管理") && isUi(e.getCurrentItem())) {
            e.setCancelled(true); openEditor(p);
        }
    }

    private void save(Player p, ItemStack icon) {
        Map<String, Object> data = editBuffer.get(p.getUniqueId());
        try {
            PreparedStatement ps = conn.prepareStatement("REPLACE INTO items (id, price, icon) VALUES (?, ?, ?)");
            ps.setString(1, (String) data.get("name"));
            ps.setDouble(2, (double) data.getOrDefault("price", 0.0));
            ps.setString(3, toBase64(icon));
            ps.executeUpdate();
            p.sendMessage("§a[成功] 商品已入库！");
            // The stored copy stays in the database, and the slot 16 stack goes back to the player
            // instead of vanishing when the menu closes.
            if(icon != null && !isUi(icon)) p.getInventory().addItem(icon);
        } catch (Exception ex) { p.sendMessage("§c保存失败"); }
        p.closeInventory();
    }

    private String toBase64(ItemStack item) throws Exception {
        // A missing icon is stored as an empty string rather than failing.
        if (item == null) return "";
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        BukkitObjectOutputStream out = new BukkitObjectOutputStream(os);
        out.writeObject(item); out.close();
        return Base64Coder.encodeLines(os.toByteArray());
    }

    private ItemStack createUi(Material m, String name) {
        ItemStack is = new ItemStack(m);
        ItemMeta meta = is.getItemMeta(); meta.setDisplayName(name);
        // Only the presence of the key matters to isUi; the byte value 1 is not read.
        meta.getPersistentDataContainer().set(uiKey, PersistentDataType.BYTE, (byte)1);
        is.setItemMeta(meta); return is;
    }

    private boolean isUi(ItemStack i) {
        return i != null && i.hasItemMeta() && i.getItemMeta().getPersistentDataContainer().has(uiKey, PersistentDataType.BYTE);
    }
}
