/*
 * Runs posted tasks one at a time on a single worker taken from a shared executor, polling the
 * immediate queue and then scanning the delayed queue on each pass. start submits the loop once;
 * stop sets a flag checked before each pass. Delayed tasks hold an absolute elapsedRealtime
 * deadline and run only inside the loop, so none fires before start, and only as often as the loop
 * spins, about every 10 ms when idle.
 */
package com.velbeno.livestream.longconnection;

import android.os.SystemClock;

import threading.ThreadPools;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class RunnablePipeline {
    /**
     * Static, so every pipeline shares this one executor.
     */
    static ExecutorService executor = ThreadPools.getExecutor();

    final Queue<Runnable> tasks = new LinkedBlockingQueue<>();
    final Queue<DelayedTask> delayedTasks = new LinkedBlockingQueue<>();

    volatile boolean stopRequested;
    /**
     * start moves IDLE to WAIT, the loop moves WAIT to RUNNING, and a normal loop exit sets IDLE
     * again.
     */
    volatile Status status = Status.IDLE;

    public enum  Status{
        IDLE,
        WAIT,
        RUNNING,
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Keeps the caller's Runnable so cancel can match it by identity.
     */
    static class DelayedTask implements Runnable {
        long runAt;
        Runnable task;

        DelayedTask(Runnable task, long runAt) {
            this.runAt = runAt;
            this.task = task;
        }

        @Override
        public void run() {
            this.task.run();
        }
    }

    public void post(Runnable task) {
        tasks.add(task);
    }

    public void postDelayed(Runnable task, long delay) {
        // Converts a relative delay to an absolute deadline: delay 500 at elapsedRealtime 10000
        // gives runAt 10500.
        enqueueDelayed(task, SystemClock.elapsedRealtime() + delay);
    }

    Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (status == Status.WAIT) {
                status = Status.RUNNING;
            }

            // Each pass runs at most one immediate task, then every due delayed task.
            while (status == Status.RUNNING  && !stopRequested) {
                Runnable task = tasks.poll();
                if (task == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    task.run();
                }

                // Due tasks run while this lock is held, so enqueueDelayed and cancel from other
                // threads wait until the scan ends.
                synchronized (delayedTasks) {
                    Iterator<DelayedTask> iterator = delayedTasks.iterator();
                    while (iterator.hasNext()) {
                        DelayedTask delayedTask = iterator.next();
                        if (SystemClock.elapsedRealtime() >= delayedTask.runAt) {
                            iterator.remove();
                            delayedTask.run();
                        }
                    }
                }
            }

            status = Status.IDLE;
        }
    };

    public Future start() {
        // Once stop has been called the flag never clears, so a stopped pipeline can never be
        // started again, even after its status returns to IDLE.
        if (stopRequested || status != Status.IDLE) {
            throw new IllegalStateException("Should not start a RunnablePipeline twice");
        }

        status = Status.WAIT;
        return executor.submit(loop);
    }

    public void cancel(Runnable task) {
        // Removes only the first queued element equal to the task.
        tasks.remove(task);

        synchronized (delayedTasks) {
            Iterator<DelayedTask> iterator = delayedTasks.iterator();
            while (iterator.hasNext()) {
                DelayedTask delayedTask = iterator.next();
                // Matches by reference and drops only the first delayed entry found, so the same
                // task scheduled twice keeps one entry.
                if (task == delayedTask.task) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public void enqueueDelayed(Runnable task, long runAt) {
        synchronized (delayedTasks) {
            delayedTasks.add(new DelayedTask(task, runAt));
        }
    }

    public void stop() {
        stopRequested = true;
    }
}
