/*
 * Runs the plug-in through Server.main with scripted console lines, then checks the printed output
 * and the SQLite store; a second test checks the unlock message. Each test gets a new instance, so
 * the initializer gives each one a fresh captured System.out.
 */
package com.CY;

import static org.junit.Assert.*;

import java.io.*;
import java.sql.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {
    final ByteArrayOutputStream seen = new ByteArrayOutputStream();
    { System.setOut(new PrintStream(seen)); }

    @Test public void listsAnItem() throws Exception {
        // Each line is one step for Server.main: a slash command, a click with an optional
        // material placed into that slot, or chat text.
        System.setIn(new ByteArrayInputStream("/cy\nclick 49\nclick 11\n梨\nclick 26\n/cy\nclick 49\nclick 16 DIAMOND\nclick 11\n苹果\nclick 13\n免费\nclick 13\n售价 12.5 元\nclick 12 DIAMOND\nclick 26\n/cy\nclick 49".getBytes()));
        Server.main(null);
        String shown = seen.toString();
        // Output ends with the screen line, then the player's inventory line, so the last click
        // must leave a screen open and only a DIAMOND in slot 0.
        assertTrue(!shown.contains("保存失败") && shown.contains("识别为: §e0.0") && shown.contains("识别为: §e12.5") && shown.contains("商品已入库") && !shown.contains("<player>") && !shown.contains("12=DIAMOND") && shown.endsWith("12.5 26=§b[保存并发布]\nitems: 0=DIAMOND\n"));
        // The query reads the database file directly, so after the run the row must exist with a
        // non-empty icon.
        PreparedStatement ps = DriverManager.getConnection("jdbc:sqlite:plugins/CY/vault.db").prepareStatement("SELECT price FROM items WHERE id = ? AND icon <> ''");
        ps.setString(1, "苹果"); assertEquals(12.5, ps.executeQuery().getDouble(1), 0);
    }

    @Test public void applyUnlockTellsTheSlots() {
        Main.applyUnlock(new Player(), 5);
        assertTrue(seen.toString().contains(" 5 个"));
    }
}
