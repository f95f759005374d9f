/*
 * Splits connection failures into three callbacks, one per ConnectionException subtype shown:
 * server-sent, channel and client-side.
 */
package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;

/**
 * Told of connection errors by their origin: the server, the channel or the client.
 */
public interface ServerErrorListener {
    void onServerError(LiveLongConnectionServerException e);

    void onChannelError(ChannelException e);

    void onClientError(ClientException e);
}
