/*
 * Overrides only to widen access to set and setException; all completion logic stays in
 * AbstractFuture.
 */
package app.future;

/**
 * Extends {@link AbstractFuture} to allow it to be built and completed externally.
 * @see #set
 */
public final class SettableFuture<V> extends AbstractFuture<V> {
    @Override public boolean set(V value) { return super.set(value); }
    @Override public boolean setException(Throwable throwable) { return super.setException(throwable); }
}
