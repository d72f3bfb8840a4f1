/*
 * Checks the completer that settles a CompleterFuture, and the SettableFuture both rely on. joined
 * creates a completer and then attaches a future to it; each case then settles it by set, by
 * cancel or by finalize.
 */
package app.future;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class FutureCompleterTest {
    /**
     * The future must be attached before any set or cancel, since every case reaches it through
     * completer.future.
     */
    private static FutureCompleter<String> joined() {
        FutureCompleter<String> completer = new FutureCompleter<>();
        completer.future = new CompleterFuture<>(completer);
        return completer;
    }

    @Test
    public void completerSetsCancelsOrFailsItsFuture() throws Exception {
        FutureCompleter<String> completer = joined();
        CompleterFuture<String> future = completer.future;
        assertTrue(completer.set("v"));
        assertEquals("v", future.get());
        // A second set returns false and leaves the first value in place.
        assertFalse(completer.set("w"));

        completer = joined();
        future = completer.future;
        SettableFuture<Void> listeners = completer.completer;
        assertTrue(future.cancel(false));
        // Cancelling the future also completes the completer's listener future.
        assertTrue(future.isCancelled() && listeners.isDone());

        completer = joined();
        future = completer.future;
        // Calling finalize directly, as collection would, fails the future with
        // GarbageCollectedException.
        completer.finalize();
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof GarbageCollectedException);
        }
    }

    @Test
    public void settableFutureSetAndSetException() throws Exception {
        SettableFuture<String> future = new SettableFuture<>();
        assertTrue(future.set("v"));
        // Once a value is set, setException is refused and the value stays.
        assertFalse(future.setException(new Exception()));
        assertEquals("v", future.get());

        future = new SettableFuture<>();
        Exception cause = new Exception();
        future.setException(cause);
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
    }
}
