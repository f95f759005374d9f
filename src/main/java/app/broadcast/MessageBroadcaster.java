/*
 * Process-wide, lazily created MessageBroadcaster. release clears all registrations and drops the
 * instance, so the next getInstance call starts with an empty registry.
 */
package app.broadcast;

public class MessageBroadcaster extends HandlerMessageBroadcaster{

    private static MessageBroadcaster instance;

    private MessageBroadcaster() {}

    public static synchronized MessageBroadcaster getInstance() {
        if(instance == null){
            instance = new MessageBroadcaster();
        }
        return instance;
    }

    public static synchronized void release(){
        if(instance != null){
            instance.clear();
            instance = null;
        }
    }

}
