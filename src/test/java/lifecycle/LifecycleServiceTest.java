/*
 * Drives a LifecycleService through create, bind and destroy with Robolectric and checks the state
 * its one Lifecycle reports after each step.
 */
package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleServiceTest {
    @Test
    public void lifecycleMovesThroughCreatedStartedDestroyed() {
        ServiceController<LifecycleService> controller = Robolectric.buildService(LifecycleService.class).create();
        Lifecycle lifecycle = controller.get().getLifecycle();
        // Draining the main looper first lets any state change the service posts there land before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());
        // Binding, with no start call, should move the state to STARTED.
        controller.bind();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.DESTROYED, lifecycle.getCurrentState());
    }
}
