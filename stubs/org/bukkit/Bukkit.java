// Stand-in for the server and its API: main runs the plug-in.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit implements Server, CommandMap {

    private static final Bukkit server = new Bukkit();
    private static final Collection<Player> players = new ArrayList<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static int tasks;

    public record User(String name, String permission) implements Player {

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String node) {
            return node.equals(permission);
        }
    }

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return (plugin, task, delay, period) -> {
            // Each task gets its own thread, unlike Bukkit, which runs sync repeating tasks on the
            // main server thread.
            Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
            return ++tasks;
        };
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    public static int getMaxPlayers() {
        // Fixed at 20, while Bukkit returns the configured limit.
        return 20;
    }

    public boolean hasWhitelist() {
        return false;
    }

    public CommandMap getCommandMap() {
        return this;
    }

    public boolean register(String fallbackPrefix, Command command) {
        // The fallback prefix is ignored, unlike Bukkit, which also registers prefix:name.
        return commands.putIfAbsent(command.getName(), command) == null;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0]);
        // Labels match case-sensitively here, unlike Bukkit.
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static JavaPlugin start(String... names) throws ReflectiveOperationException {
        for (String name : names) {
            String[] parts = name.split(":", 2);
            players.add(new User(parts[0], parts.length > 1 ? parts[1] : null));
        }

        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        JavaPlugin plugin = start(args);
        User console = new User("CONSOLE", null);
        Scanner input = new Scanner(System.in);
        for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("stop"); ) {
            if (!server.dispatch(console, line)) {
                console.sendMessage("Unknown command: " + line);
            }
        }

        plugin.onDisable();
        System.exit(0);
    }
}
