/*
 * Single-method callback handed a time range as two long values, from and to.
 */
package com.velbeno.livestream.longconnection;

public interface IntervalListener {
    void onInterval(long from, long to);
}
