package org.telnora.network.util;

import org.bukkit.ChatColor;

/**
 * Colours text for the server
 */
public final class Style {

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
