/*
 * An immutable description of a queued dialog, built only through DialogConfigBuilder.
 * DialogManager orders the queue by priority, decides by tag whether a config may show, and uses
 * handler to show it.
 */
package dialogqueue;

/**
 * One queued dialog: the higher the priority, the sooner it shows.
 */
public class DialogConfig {

    /**
     * A higher value shows first; equal values show in the order they were added.
     */
    public final int priority;
    public final DialogStyle style;
    public final DialogHandler handler;
    public final boolean cancelable;
    public final String tag;

    /**
     * Copies the builder's values, so later changes to the builder do not affect configs already
     * built.
     */
    private DialogConfig(DialogConfigBuilder builder) {
        this.priority = builder.priority;
        this.style = builder.style;
        this.handler = builder.handler;
        this.cancelable = builder.cancelable;
        this.tag = builder.tag;
    }

    /**
     * Defaults: priority 0, DialogStyle.DIALOG, cancelable true, and a null tag. DialogManager
     * only shows a config whose tag it has been told to allow.
     */
    public static class DialogConfigBuilder {
        private int priority;
        private DialogStyle style = DialogStyle.DIALOG;
        private DialogHandler handler;
        private boolean cancelable = true;
        private String tag;

        public DialogConfigBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DialogConfigBuilder setStyle(DialogStyle style) {
            this.style = style;
            return this;
        }

        public DialogConfigBuilder setHandler(DialogHandler handler) {
            this.handler = handler;
            return this;
        }

        public DialogConfigBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogConfigBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Each call returns a new config, so one builder can produce several.
         */
        public DialogConfig build() {
            return new DialogConfig(this);
        }
    }
}
