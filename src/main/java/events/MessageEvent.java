/*
 * Immutable event carrying only a what code for EventBus subscribers.
 */
package events;

/**
 * EventBus event about the push messages; what 4 = a message was received and stored (the
 * message center reloads its list).
 */
public class MessageEvent {
    private final int what;

    public MessageEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
