/*
 * Starts the plug-in in the stub server with players bob and alice, where only alice holds
 * network.servermonitor, then sends commands as a console user and matches everything printed to
 * stdout. test2 reuses the static plugin that test1 enabled, so the tests must run in name order.
 */
package org.telnora.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.quavetro.drink.*;
import com.quavetro.drink.annotation.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetworkTest {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static Network plugin;

    /**
     * Dispatches each line as user c with no permission and drops its "[c] " tags, so other users'
     * tags remain. It then clears the buffer, so the next call sees only new output, including
     * anything printed in between.
     */
    private static String console(String... lines) {
        for (String line : lines) {
            Bukkit.getServer().getCommandMap().dispatch(new Bukkit.User("c", null), line);
        }
        String printed = out.toString(UTF_8).replace("[c] ", "");
        out.reset();
        return printed;
    }

    @Command(name = "greet", desc = "", usage = "")
    public void greet(@OptArg("hi") String greeting, @OptArg String mark) {
        System.out.println(greeting + mark);
    }

    @Test
    public void test1HeartbeatAndCommands() throws Exception {
        // Redirected before start, so the Redis connect line printed at startup lands in the first
        // console result.
        System.setOut(new PrintStream(out, true, UTF_8));
        plugin = (Network) Bukkit.start("bob", "alice:network.servermonitor");
        CommandService service = Drink.get(plugin);
        service.register(this, "g");
        service.registerCommands();
        // The second heartbeat, 5 s on, has a measured rate.
        Thread.sleep(6000);
        assertTrue(console("network info hub", "network info x", "network info", "network", "g greet yo !", "g greet")
            .matches("\\[Redis] Connected to redis successfully.\nServer Information: hub\ntrue\nfalse\n2\n20\n"
            + "[12]\\d\\.\\d+\nFailed to find a server with the name: x\nUsage: /network info <server>\n"
            + "/network info <server> - Find information about a server\nyo!\nhinull\n"));
    }

    @Test
    public void test2DisablePublishesOfflineStatus() throws Exception {
        plugin.onDisable();
        // Its own subscriber hears it, and warns alice alone.
        Thread.sleep(1000);
        assertEquals("[alice] §6[Server Monitor] §fThe server §ehub §fhas gone §coffline\n", console());
        assertFalse(plugin.getHeartbeatThread().isAlive());
        assertFalse(plugin.getRedisClient().getRedisListener().isSubscribed());
        assertThrows(RuntimeException.class, () -> plugin.sendServerUpdateMessage(true));
    }
}
