/*
 * Handles "info <server>" by reading the status snapshots cached by the Redis listener and
 * printing the fields of the latest message received for that server name.
 */
package org.telnora.network.command;

import com.google.gson.JsonObject;
import com.quavetro.drink.annotation.Command;
import com.quavetro.drink.annotation.Sender;

import lombok.AllArgsConstructor;

import org.telnora.network.Network;
import org.bukkit.command.CommandSender;

@AllArgsConstructor
public class NetworkCommand {

    private final Network plugin;

    @Command(name = "info", desc = "Find information about a server", usage = "<server>")
    public void networkInfo(@Sender CommandSender sender, String target) {
        // Lookup is by the exact name published in the "server" property; a server that has never
        // published gives null.
        JsonObject object = plugin.getRedisClient().getRedisListener()
            .getCachedMessages().get(target);

        if (object == null) {
            sender.sendMessage("Failed to find a server with the name: " + target);
            return;
        }

        sender.sendMessage("Server Information: " + target);
        // Values are printed without labels, in the order online, whitelisted, onlinePlayers,
        // onlinePlayerLimit, ticksPerSecond.
        sender.sendMessage(object.get("online").getAsString());
        sender.sendMessage(object.get("whitelisted").getAsString());
        sender.sendMessage(object.get("onlinePlayers").getAsString());
        sender.sendMessage(object.get("onlinePlayerLimit").getAsString());
        sender.sendMessage(object.get("ticksPerSecond").getAsString());
    }

}
