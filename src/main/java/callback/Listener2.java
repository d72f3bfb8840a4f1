/*
 * Same shape as Listener under another method name: one untyped argument.
 */
package callback;

public interface Listener2 {
    void applyToConsumer(Object real);
}
