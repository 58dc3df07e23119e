package org.telnora.network.heartbeat;

import lombok.AllArgsConstructor;

import org.telnora.network.Network;

/**
 * Sends regular heartbeats
 */
@AllArgsConstructor
public class HeartbeatThread extends Thread {

    private final Network plugin;

    @Override
    public void run() {
        // Publishes online status every five seconds, until interrupted.
        while (true) {
            plugin.sendServerUpdateMessage(true);

            try {
                sleep(5000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

}
