/*
 * Bukkit plugin that publishes this server's status as JSON over Redis and reads other servers'
 * status back from it. On enable it starts a per-tick TPS sampler, opens the Redis client (which
 * subscribes in the background), starts a heartbeat thread that calls sendServerUpdateMessage
 * every five seconds, and registers the network command. On disable it stops the heartbeat,
 * publishes one offline status and then closes Redis, so the offline message goes out before the
 * pool is destroyed.
 */
package org.telnora.network;

import com.google.gson.JsonObject;
import com.quavetro.drink.CommandService;
import com.quavetro.drink.Drink;

import lombok.Getter;

import org.telnora.network.command.NetworkCommand;
import org.telnora.network.heartbeat.HeartbeatThread;
import org.telnora.network.redis.RedisClient;
import org.telnora.network.tps.TPSRunnable;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Network extends JavaPlugin {

    @Getter private final CommandService commandService = Drink.get(this);

    @Getter private TPSRunnable tpsRunnable;

    @Getter private RedisClient redisClient;

    @Getter private HeartbeatThread heartbeatThread;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        // Runs every tick with no initial delay; the runnable is kept in a field because
        // sendServerUpdateMessage reads its TPS.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(
            this, tpsRunnable = new TPSRunnable(), 0L, 1L
        );

        // The Redis client must exist before the heartbeat starts, since the heartbeat's first
        // iteration writes to it at once.
        redisClient = new RedisClient(this);
        heartbeatThread = new HeartbeatThread(this);
        heartbeatThread.start();

        commandService.register(new NetworkCommand(this), "network");
        commandService.registerCommands();
    }

    @Override
    public void onDisable() {
        heartbeatThread.interrupt();
        sendServerUpdateMessage(false);
        redisClient.destroy();
    }

    /**
     * The configured SERVER-NAME becomes the "server" key that listeners cache by, so two servers
     * with the same name overwrite each other's entry.
     */
    public void sendServerUpdateMessage(boolean online) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("server", getConfig().getString("SERVER-NAME"));
        jsonObject.addProperty("online", online);
        jsonObject.addProperty("whitelisted", Bukkit.getServer().hasWhitelist());
        jsonObject.addProperty("onlinePlayers", Bukkit.getOnlinePlayers().size());
        jsonObject.addProperty("onlinePlayerLimit", Bukkit.getMaxPlayers());
        jsonObject.addProperty("ticksPerSecond", tpsRunnable.getTPS());

        redisClient.write(jsonObject);
    }

}
