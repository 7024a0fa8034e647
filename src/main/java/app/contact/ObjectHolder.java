package app.contact;

/**
 * Request wrapper: the backend reads every request body from its "data" field.
 */
public class ObjectHolder {

    /**
     * Whatever object is passed is sent as the value of "data".
     */
    public Object data;

    public ObjectHolder(Object data) {
        this.data = data;
    }
}
