/*
 * Pairs the two ends of one socket: callers write frames through getNettyChannel and reach the
 * dispatcher, or close quietly, through getChannel.
 */
package transport;

import io.netty.channel.Channel;

/**
 * An open live-room socket: the Netty channel to write frames to, and the ClientChannel that reads
 * and dispatches the frames it receives.
 */
public class Connection {
    private final Channel nettyChannel;
    private final ClientChannel channel;

    public Connection(Channel nettyChannel, ClientChannel channel) {
        this.nettyChannel = nettyChannel;
        this.channel = channel;
    }

    public ClientChannel getChannel() {
        return channel;
    }

    public Channel getNettyChannel() {
        return nettyChannel;
    }
}
