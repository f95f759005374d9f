/*
 * Extends IntervalListener with onTick, which receives a single current-time value.
 */
package com.velbeno.livestream.longconnection;

public interface TickListener extends IntervalListener {
    void onTick(long now);
}
