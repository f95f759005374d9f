/*
 * Broadcasts android Messages to registered Handlers: each live handler is sent its own copy made
 * with copyFrom, never the caller's instance.
 */
package app.broadcast;

import android.os.Handler;
import android.os.Message;

public class HandlerMessageBroadcaster extends WeakListenerRegistry<Handler,Message> {

    @Override
    protected void deliver(Handler listener, Message param) {
        if(listener != null && param != null){
            Message msg = new Message();
            msg.copyFrom(param);
            listener.sendMessage(msg);
        }
    }

}
