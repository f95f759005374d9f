/*
 * Buffers items in a list whose monitor also guards the creation of the consumer, so add starts at
 * most one QueueConsumer at a time.
 */
package com.cm.base.infoc.base;

import java.util.LinkedList;

/**
 * A queue drained by one QueueConsumer thread, started on demand and ended after idleTimeout
 * without items.
 */
final class TaskQueue<T> {

    interface Callback<T> {
        void accept(T item);
    }

    static final class Config<T> {
        Callback<T> callback;
        long idleTimeout = 30000L;
        boolean startDelay = true;
    }

    final LinkedList<T> items = new LinkedList<>();
    final Callback<T> callback;
    final long idleTimeout;
    volatile boolean startDelay;
    volatile QueueConsumer<T> consumer;

    TaskQueue(Config<T> config) {
        this.callback = config.callback;
        this.idleTimeout = config.idleTimeout;
        this.startDelay = config.startDelay;
    }

    void add(T item) {
        // Adding the item, notifying waiters and starting a consumer all happen under one lock, so
        // two concurrent adds can't both start a thread.
        synchronized (items) {
            items.add(item);
            items.notifyAll();
            if (consumer == null) {
                consumer = new QueueConsumer<>(this);
                consumer.start();
            }
        }
    }
}
