/*
 * A Service that is also a LifecycleOwner. Each framework callback tells the
 * ServiceLifecycleDispatcher about the event before calling super, so lifecycle observers see
 * create, start and destroy events in step with the service.
 */
package lifecycle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

/**
 * Class that implements the Service and the LifecycleOwner interface so you can
 * use it as a lifecycle owner
 */
public class LifecycleService extends Service implements LifecycleOwner {

    /**
     * Created at construction with this service as its owner, so the lifecycle exists before
     * onCreate runs.
     */
    public final ServiceLifecycleDispatcher lifecycleRegistry = new ServiceLifecycleDispatcher(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calling super keeps the default path in which onStartCommand calls onStart. That is
        // where the dispatcher hears about starts.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry.getLifecycle();

    }

    @Override
    public void onCreate() {
        lifecycleRegistry.onServicePreSuperOnCreate();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {

        // A bind still counts as a start for lifecycle observers. Returning null means clients
        // cannot bind.
        lifecycleRegistry.onServicePreSuperOnBind();
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        lifecycleRegistry.onServicePreSuperOnStart();
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.onServicePreSuperOnDestroy();
        super.onDestroy();
    }


}
