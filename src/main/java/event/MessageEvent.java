package event;

/**
 * A state change for every screen's top bar, such as the network coming back.
 */
public class MessageEvent {

    /**
     * Any type, so receivers must check what it holds before casting it.
     */
    public final Object data;

    public MessageEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
