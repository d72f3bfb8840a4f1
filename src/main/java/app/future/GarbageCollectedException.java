/*
 * A Throwable, not an Exception, whose fillInStackTrace returns itself, so constructing one
 * captures no stack.
 */
package app.future;

/** Fails a future whose completer was collected before it set a value. */
final class GarbageCollectedException extends Throwable {
    GarbageCollectedException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this; // no stack trace: it says nothing useful
    }
}
