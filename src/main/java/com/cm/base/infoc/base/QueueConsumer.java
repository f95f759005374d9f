/*
 * Worker thread that drains a TaskQueue's items and hands each one to the queue's callback,
 * exiting after an idle timeout.
 */
package com.cm.base.infoc.base;

import util.InfocLog;

final class QueueConsumer<T> extends Thread {

    final TaskQueue owner;

    QueueConsumer(TaskQueue<T> queue) {
        this.owner = queue;
    }

    @Override
    public final void run() {
        InfocLog.debug("创建消费队列线程");

        // Only a thread that finds startDelay set waits 3 s; clearing it lets later threads start
        // at once.
        if (owner.startDelay) {
            owner.startDelay = false;
            try {
                sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        while (true) {
            final T item;
            synchronized (owner.items) {
                // Items are polled under the items lock but handled outside it, so producers can
                // add during a callback. If the queue is still empty after idleTimeout, or the
                // wait is interrupted, the thread clears owner.consumer and ends.
                if (owner.items.isEmpty()) {
                    try {
                        owner.items.wait(owner.idleTimeout);
                        if (owner.items.isEmpty()) {
                            owner.consumer = null;
                            return;
                        }
                    } catch (InterruptedException e) {
                        owner.consumer = null;
                        return;
                    }
                }
                item = (T) owner.items.poll();
            }
            if (owner.callback != null) {
                ((TaskQueue.Callback) owner.callback).accept(item);
            }
        }
    }
}
