/*
 * Maps the app's two scheduler names onto RxJava's shared io and computation pools.
 */
package app.rxschedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app's Rx chains name: io for network and disk, background for other work.
 */
public class RxSchedulers {
    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        // The computation pool is sized to the CPU count.
        return Schedulers.computation();
    }
}
