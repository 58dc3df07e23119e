/*
 * Wraps a Jedis pool used both to publish JSON status messages and to subscribe to them on the one
 * NETWORK channel.
 */
package org.telnora.network.redis;

import com.google.gson.JsonObject;

import lombok.Getter;

import org.telnora.network.Network;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class RedisClient {

    private static final String CHANNEL = "NETWORK";
    
    private final JedisPool jedisPool;
    @Getter private final RedisListener redisListener;

    public RedisClient(Network plugin) {
        this.jedisPool = new JedisPool(
            plugin.getConfig().getString("REDIS.HOSTNAME"), plugin.getConfig().getInt("REDIS.PORT")
        );

        redisListener = new RedisListener();

        // The connection is taken here but used on its own thread, because subscribe blocks until
        // the listener unsubscribes; try-with-resources then returns it to the pool.
        final Jedis jedis = jedisPool.getResource();

        new Thread(() -> { try (jedis) { jedis.subscribe(redisListener, CHANNEL); } }).start();

        System.out.println("[Redis] Connected to redis successfully.");
    }

    /**
     * Unsubscribing first ends the blocking subscribe, so its connection is released before the
     * pool is destroyed.
     */
    public void destroy() {
        redisListener.unsubscribe();
        jedisPool.destroy();
    }

    public void write(JsonObject json) {
        try (final Jedis jedis = jedisPool.getResource()) {
            jedis.publish(CHANNEL, json.toString());
        }
    }

}
