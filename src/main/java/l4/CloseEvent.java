package l4;

/**
 * Posted when the user leaves a repayment result screen.
 */
public class CloseEvent {

    /**
     * The flag as posted. The event carries nothing else.
     */
    public final boolean close;

    public CloseEvent(boolean close) {
        this.close = close;
    }
}
