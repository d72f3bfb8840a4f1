/*
 * A single-method interface receiving one untyped object, so lambdas fit it.
 */
package callback;

public interface Listener {
    void applyToCallback(Object real);
}
