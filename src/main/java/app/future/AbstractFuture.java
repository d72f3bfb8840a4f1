/*
 * A one-shot ListenableFuture guarded by its own monitor. The first of set, setException or cancel
 * stores a value, wakes every blocked get and runs the queued listeners; any later call returns
 * false. get waits until then and turns the stored object into a result, an ExecutionException or
 * a CancellationException. A listener added after completion is handed to its executor at once, on
 * the thread that adds it.
 */
package app.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed once by set, setException or cancel; listeners run when it completes. */
public abstract class AbstractFuture<V> implements ListenableFuture<V> {
    /** null while pending; then the value, a Failure or a Cancellation. */
    volatile Object value;
    /**
     * Guarded by this; complete empties it, so each listener is scheduled exactly once.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    static final class Cancellation {
        final boolean interrupted;

        Cancellation(boolean interrupted) {
            this.interrupted = interrupted;
        }
    }

    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Stored for set(null), so a null result still makes value non-null and the future done.
     */
    private static final Object NULL = new Object();

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wakeups; complete calls notifyAll under the same
            // lock.
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, and each pass waits only for the time left. For example, a 2
        // s timeout with a wakeup after 0.5 s leaves a 1.5 s wait.
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Timed out waiting for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object v = value;
        if (v instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        // NULL is mapped back to null here and in toString.
        return v == NULL ? null : (V) v;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancel competes like any other completion: it returns false if a value is already
        // stored, and mayInterruptIfRunning is only recorded in the Cancellation.
        return complete(new Cancellation(mayInterruptIfRunning));
    }

    protected boolean set(V v) {
        return complete(v == null ? NULL : v);
    }

    protected boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    private boolean complete(Object v) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = v;
            notifyAll();
            // Listeners are copied and cleared while the lock is held but run after it is
            // released, so a listener may call back into this future without holding its monitor.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Every listener goes through its executor, whether it runs now or on completion.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    protected String pendingToString() {
        return null;
    }

    @Override
    public String toString() {
        Object v = value;
        String state;
        if (v == null) {
            String pending = pendingToString();
            state = "PENDING" + (pending == null ? "" : ", info=[" + pending + "]");
        } else if (v instanceof Cancellation) {
            state = "CANCELLED";
        } else if (v instanceof Failure) {
            state = "FAILURE, cause=[" + ((Failure) v).exception + "]";
        } else {
            state = "SUCCESS, result=[" + (v == NULL ? null : v) + "]";
        }
        return super.toString() + "[status=" + state + "]";
    }
}
