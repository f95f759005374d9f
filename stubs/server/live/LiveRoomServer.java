// Replacement for the live-room long-connection server (it can't be had): a Netty server on
// 127.0.0.1 that speaks the app's frames (a MediaEvent, kind = message type, payload = the
// protobuf-nano message, each frame prefixed by its varint32 length). It answers the enter-room
// request (200) with its ack (300), or with a close (105, code 400) when the token or the live
// stream id is missing; answers each heartbeat (1) with the server time (103) until told to stop;
// keeps every frame received; and pushes messages or drops the sockets on request.
package server.live;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.proto.ProtoMessages;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoderNano;
import io.netty.handler.codec.protobuf.ProtobufEncoderNano;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.GlobalEventExecutor;

public class LiveRoomServer {
    private final EventLoopGroup group = new NioEventLoopGroup(1, new DefaultThreadFactory("live-room-server", true));
    private final ChannelGroup channels = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final List<ProtoMessages.MediaEvent> received = new CopyOnWriteArrayList<>();
    private final boolean ackEnterRoom;
    private volatile boolean answerHeartbeats = true;
    private Channel serverChannel;

    private LiveRoomServer(boolean ackEnterRoom) {
        this.ackEnterRoom = ackEnterRoom;
    }

    /** Starts on 127.0.0.1 on a free port; with ackEnterRoom false it never answers 200. */
    public static LiveRoomServer start(boolean ackEnterRoom) throws InterruptedException {
        LiveRoomServer server = new LiveRoomServer(ackEnterRoom);
        server.serverChannel = new ServerBootstrap()
                .group(server.group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoderNano(ProtoMessages.MediaEvent.class),
                                new ProtobufVarint32LengthFieldPrepender(),
                                new ProtobufEncoderNano(),
                                server.new RoomHandler());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return server;
    }

    /** "127.0.0.1:port" */
    public String address() {
        return "127.0.0.1:" + ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public List<ProtoMessages.MediaEvent> received() {
        return received;
    }

    /** How many frames of this type came in. */
    public int count(int type) {
        int count = 0;
        for (ProtoMessages.MediaEvent event : received) {
            if (event.kind == type) {
                count++;
            }
        }
        return count;
    }

    public int openChannels() {
        return channels.size();
    }

    /** Sends a message of this type to every open socket. */
    public void push(int type, MessageNano message) {
        channels.writeAndFlush(frame(type, message));
    }

    /** From now on heartbeats get no answer, as from a server that hangs. */
    public void stopAnsweringHeartbeats() {
        answerHeartbeats = false;
    }

    /** Drops every socket without a word. */
    public void dropAll() {
        channels.close();
    }

    public void stop() {
        channels.close().awaitUninterruptibly();
        serverChannel.close().awaitUninterruptibly();
        group.shutdownGracefully(0, 0, TimeUnit.MILLISECONDS);
    }

    private static ProtoMessages.MediaEvent frame(int type, MessageNano message) {
        ProtoMessages.MediaEvent event = new ProtoMessages.MediaEvent();
        event.kind = type;
        event.payload = MessageNano.toByteArray(message);
        event.timestamp = System.currentTimeMillis();
        return event;
    }

    private class RoomHandler extends SimpleChannelInboundHandler<ProtoMessages.MediaEvent> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            channels.add(ctx.channel());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ProtoMessages.MediaEvent event) throws Exception {
            received.add(event);
            if (event.kind == 1 && answerHeartbeats) {
                ProtoMessages.TimestampMessage now = new ProtoMessages.TimestampMessage();
                now.timestamp = System.currentTimeMillis();
                ctx.writeAndFlush(frame(103, now));
            } else if (event.kind == 200) {
                LiveStreamMessages.CSEnterRoom enter = MessageNano.mergeFrom(new LiveStreamMessages.CSEnterRoom(), event.payload);
                if (enter.token.isEmpty() || enter.liveStreamId.isEmpty()) {
                    LiveStreamMessages.SCServerClose refused = new LiveStreamMessages.SCServerClose();
                    refused.errorCode = 400;
                    refused.reason = enter.token.isEmpty() ? "no token" : "no live stream id";
                    ctx.writeAndFlush(frame(105, refused)).addListener(ChannelFutureListener.CLOSE);
                } else if (ackEnterRoom) {
                    ctx.writeAndFlush(frame(300, new LiveStreamMessages.SCEnterRoomAck()));
                }
            }
        }
    }
}
