package app.callback;

/**
 * Marks the holder set as an adapter's callback; listeners cast it to its class and read its fields.
 */
public interface ItemSelectListener<A, B> {
}
