package j2;

import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class F2ScratchTest {
    @Test
    public void run() throws Exception {
        StubServer s = new StubServer(0);
        File dir = new File(Environment.getExternalStorageDirectory(), "x");
        System.out.println("DIR " + dir + " mk=" + dir.mkdirs());
        f2.d_2 r = new f2.d_2<>(new f2.d_2.a_2<>(s.baseUrl() + "/files/photos/photo01-red-full.jpg", dir.getPath(), "a.jpeg"));
        r.q = new i2.b_2() {
            public void onDownloadComplete() { System.out.println("DONE"); }
            public void onError(Throwable e) { System.out.println("ERR " + e); }
        };
        Thread t = new Thread(() -> { try { new d_2(r).run(); System.out.println("RAN"); } catch (Throwable e) { e.printStackTrace(System.out); } });
        t.start(); t.join(10000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("FILE " + new File(dir, "a.jpeg").length());
    }
}
