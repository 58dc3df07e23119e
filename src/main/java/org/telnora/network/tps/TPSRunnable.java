/*
 * Counts run calls in windows of at least a second and keeps the last rate; getTPS gives 0.0 until
 * one window closes.
 */
package org.telnora.network.tps;

/**
 * Measures the ticks per second, run every tick
 */
public class TPSRunnable implements Runnable {

    private int ticks = -1;
    private long since;
    private volatile double tps;

    @Override
    public void run() {
        long now = System.nanoTime();

        if (ticks++ < 0) {
            since = now;
        } else if (now - since >= 1e9) {
            // E.g. 20 calls over 1.0e9 ns give 20.0.
            tps = ticks * 1e9 / (now - since);
            ticks = 0;
            since = now;
        }
    }

    public double getTPS() {
        return tps;
    }

}
