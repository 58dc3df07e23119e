/*
 * Parses each message on the subscribed channel, including this server's own, as a JSON object and
 * keeps only the latest one per server name.
 */
package org.telnora.network.redis;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import org.telnora.network.util.Style;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import redis.clients.jedis.JedisPubSub;

/**
 * Listener for redis events
 */
public class RedisListener extends JedisPubSub {

    /**
     * A concurrent map because it is written from the subscriber thread and read by the command
     * handler; a newer message for the same name replaces the older one.
     */
    @Getter private final Map<String, JsonObject> cachedMessages = new ConcurrentHashMap<>();
    private final JsonParser parser = new JsonParser();

    @Override
    public void onMessage(String channel, String message) {
        JsonObject object = parser.parse(message).getAsJsonObject();

        String serverName = object.get("server").getAsString();

        cachedMessages.put(serverName, object);

        // An offline message, sent on plugin disable, alerts players holding
        // network.servermonitor; the entry is still cached, so info then reports it as offline.
        if (!object.get("online").getAsBoolean()) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.hasPermission("network.servermonitor")) {
                    player.sendMessage(
                        Style.translate("&6[Server Monitor] &fThe server &e" + serverName + " &fhas gone &coffline")
                    );
                }
            }
        }
    }

}
