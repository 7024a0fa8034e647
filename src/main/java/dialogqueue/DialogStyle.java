package dialogqueue;

/**
 * How a queued dialog is shown.
 */
public enum DialogStyle {
    /**
     * The only style, so a switch over it needs just this case.
     */
    DIALOG
}
