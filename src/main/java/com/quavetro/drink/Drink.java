/*
 * Each call yields a separate CommandService with its own handler map.
 */
package com.quavetro.drink;

import org.bukkit.plugin.java.JavaPlugin;

public final class Drink {
    public static CommandService get(JavaPlugin plugin) {
        return new CommandService();
    }
}
