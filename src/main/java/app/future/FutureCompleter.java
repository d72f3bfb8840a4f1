/*
 * Completing side of a CompleterFuture. set forwards a value to the future's delegate and then
 * drops every reference on success. If the object is collected while its future is pending, the
 * finalizer fails that future with GarbageCollectedException. The completer field is a separate
 * signal future that completes with null on cancellation or on finalization without a prior set.
 */
package app.future;

/** @see CompleterFuture */
public final class FutureCompleter<T> {
    public Object tag;

    public CompleterFuture<T> future;

    public SettableFuture<Void> completer = new SettableFuture<>();
    public boolean completed;

    /** @see CompleterFuture */
    public boolean set(T value) {
        completed = true;
        // False when no future is attached or the delegate is already done; completed becomes true
        // either way.
        boolean result = future != null && future.delegate.set(value);
        //Don't keep references to these objects once we get a value
        if (result) {
            tag = null;
            future = null;
            completer = null;
        }
        return result;
    }

    // Fails a still pending future once nobody can complete it anymore.
    @Override public void finalize() {
        if (future != null && !future.isDone()) {
            String message = "The completer object was garbage collected - this future would otherwise never complete."
                    + " The tag was: " + tag;
            future.delegate.setException(new GarbageCollectedException(message));
        }
        // Only fires when set was never called; a successful set has already nulled this field.
        if (!completed && completer != null) {
            completer.set(null);
        }
    }
}
