/*
 * Callback pair for user ids, the second also giving the previous id.
 */
package com.velbeno.livestream.longconnection;

/**
 * Told when the user id of the connection is set or changes.
 */
public interface ConnectionListener {
    void onUserIdUpdated(long userId);

    void onUserIdChanged(long previousUserId, long userId);
}
