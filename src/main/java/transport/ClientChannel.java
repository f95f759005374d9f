/*
 * Netty calls into this handler on the event-loop thread, while close and the setters are called
 * from other threads, hence the volatile fields. The closedByClient flag keeps a client-initiated
 * close, or a failure already reported, from producing a second report.
 */
package transport;

import app.proto.ProtoMessages;
import dispatch.Dispatcher;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * Last stage of a live socket's pipeline: dispatches each received frame and reports a failed or
 * dropped channel. A close asked for by the client itself (through the dispatcher) reports nothing.
 */
public class ClientChannel extends SimpleChannelInboundHandler<ProtoMessages.MediaEvent> {

    public interface ErrorCallback {
        void onError(Throwable cause);
    }

    public interface InactiveCallback {
        void onInactive(ChannelHandlerContext ctx);
    }

    private final Dispatcher dispatcher = new Dispatcher(this);
    private volatile ErrorCallback errorCallback;
    private volatile InactiveCallback inactiveCallback;
    private volatile Channel channel;
    /**
     * Once set it is never cleared, so an instance serves one connection only.
     */
    private volatile boolean closedByClient;

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void setInactiveCallback(InactiveCallback callback) {
        inactiveCallback = callback;
    }

    public void close() {
        // Set before closing so the channelInactive that follows stays silent.
        closedByClient = true;
        // Null until the handler joins a pipeline. Closing then only sets the flag, which still
        // silences later reports.
        if (channel != null) {
            channel.close();
        }
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        // Captured when the initializer adds this handler, which gives close a channel to act on.
        channel = ctx.channel();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ProtoMessages.MediaEvent event) throws Exception {
        // An exception thrown by dispatch goes through Netty to exceptionCaught, which reports it
        // and closes the channel.
        dispatcher.dispatch(event);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ErrorCallback callback = errorCallback;
        if (!closedByClient && callback != null) {
            // Marked before calling back so the inactive event caused by ctx.close() is not
            // reported as well: one failure gives one report. With no error callback set, the flag
            // stays clear and the inactive callback still fires.
            closedByClient = true;
            callback.onError(cause);
        }
        // The channel is closed whether or not anything was reported.
        ctx.close();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        InactiveCallback callback = inactiveCallback;
        if (!closedByClient && callback != null) {
            callback.onInactive(ctx);
        }
    }
}
