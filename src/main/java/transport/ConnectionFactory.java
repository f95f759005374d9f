/*
 * Calls must come in the order prepare, connect, release. prepare builds the bootstrap, connect
 * installs a fresh pipeline and blocks until the socket is up, and release closes the last socket
 * connect returned. The event loop is static, so the sockets of every factory share it.
 */
package transport;

import app.proto.ProtoMessages;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoderNano;
import io.netty.handler.codec.protobuf.ProtobufEncoderNano;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * Opens live-room sockets: TCP frames, each a MediaEvent prefixed by its varint32 length. All
 * sockets share one event loop of daemon threads.
 */
public class ConnectionFactory {
    /**
     * Created on first use with one daemon thread and never shut down.
     */
    private static EventLoopGroup group;

    private Bootstrap bootstrap;
    private Channel channel;

    /**
     * Synchronized so concurrent first calls build only one group.
     */
    private static synchronized EventLoopGroup group() {
        if (group == null) {
            group = new NioEventLoopGroup(1, new DefaultThreadFactory("live-connection", true));
        }
        return group;
    }

    public void prepare() {
        // The timeout of 10 * 1000 ms allows ten seconds per connect. TCP_NODELAY turns off
        // Nagle's algorithm so small frames are sent at once.
        bootstrap = new Bootstrap()
                .group(group())
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10 * 1000)
                .option(ChannelOption.TCP_NODELAY, true);
    }

    public Connection connect(String host, int port) throws InterruptedException {
        // A new ClientChannel is made on every call and captured by the initializer, so each
        // socket gets its own dispatcher.
        final ClientChannel clientChannel = new ClientChannel();
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                // Inbound frames pass the length-frame decoder, then the protobuf decoder, then
                // clientChannel. Outbound writes run from the tail, so the encoder serialises
                // first and the prepender then adds the varint32 length.
                ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                        new ProtobufDecoderNano(ProtoMessages.MediaEvent.class),
                        new ProtobufVarint32LengthFieldPrepender(),
                        new ProtobufEncoderNano(),
                        clientChannel);
            }
        });
        // Needs prepare to have run first, otherwise bootstrap is null. sync() waits for the
        // connect and rethrows its failure, including the timeout.
        channel = bootstrap.connect(host, port).sync().channel();
        return new Connection(channel, clientChannel);
    }

    /** Closes the socket this factory opened, if any. */
    public void release() {
        // Only the most recent socket is kept, so one opened by an earlier connect is not closed
        // here. Does nothing before the first connect.
        if (channel != null) {
            channel.close();
        }
    }
}
