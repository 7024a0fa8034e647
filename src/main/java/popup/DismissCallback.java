package popup;

/**
 * Told when a queued dialog closes.
 */
public interface DismissCallback {

    /**
     * Called after the queued dialog has been dismissed.
     */
    void onDismiss();
}
