/*
 * A ListenableFuture whose result comes from a separate FutureCompleter, reached only through a
 * weak reference. All Future behaviour is delegated to an inner AbstractFuture, which
 * FutureCompleter.set completes. Because the reference is weak, the completer can be collected
 * once its holder drops it, and its finalizer then fails the still pending future. Cancelling here
 * detaches the completer and completes the completer's own signal future with null.
 */
package app.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that is completed through a {@link FutureCompleter}.
 * @see FutureCompleter
 */
public final class CompleterFuture<T> implements ListenableFuture<T> {
    public final AbstractFuture<T> delegate = new AbstractFuture<T>() {
        @Override
        public String pendingToString() {
            // While pending, toString reports the completer's tag, or warns that the completer is
            // gone and the future will soon fail.
            FutureCompleter<T> completer = completerRef.get();
            if (completer == null) {
                return "Completer object has been garbage collected, future will fail soon";
            }
            return "tag=[" + completer.tag + "]";
        }
    };

    public final WeakReference<FutureCompleter<T>> completerRef;

    @Override public boolean isDone() {
        return delegate.isDone();
    }
    @Override public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }
    @Override public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override public boolean cancel(boolean userInterrupt) {
        // The completer is read before cancelling, so a strong reference holds it for the rest of
        // the call.
        FutureCompleter<T> completer = completerRef.get();
        boolean cancelled = delegate.cancel(userInterrupt);
        if (cancelled && completer != null) {
            // Detaching tag and future stops the completer from reaching this future. Setting its
            // completer future signals that it is no longer needed.
            completer.tag = null;
            completer.future = null;
            completer.completer.set(null);
        }
        return cancelled;
    }
    @Override public boolean isCancelled() {
        // Cancelled means exactly that the delegate's stored value is a Cancellation marker.
        return delegate.value instanceof AbstractFuture.Cancellation;
    }

    public CompleterFuture(FutureCompleter<T> completer) {
        this.completerRef = new WeakReference<>(completer);
    }
    @Override public void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }
    @Override public String toString() {
        return delegate.toString();
    }
}
