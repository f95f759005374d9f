/*
 * Typed callback that LongConnection invokes through the main-thread Handler.
 */
package com.velbeno.livestream.longconnection;

/**
 * Receives, on the main thread, each message of the type it was registered for.
 */
public interface MessageListener<T> {
    void onMessage(T message);
}
