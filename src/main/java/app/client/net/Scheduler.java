/*
 * Runs NetClient's delayed, periodic and immediate work, with times given in milliseconds.
 */
package app.client.net;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture<?> schedule(Runnable r, long delayMillis);
    ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long initialDelayMs, long periodMs);
    void execute(Runnable r);
}
