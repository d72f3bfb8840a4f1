// Stand-in for Fast Android Networking's Core (not served): holds the executor supplier.
package g2;

public class b_2 {
    private static final b_2 instance = new b_2();

    /** Executor supplier. */
    public final c_2 a = new c_2();

    public static b_2 a() {
        return instance;
    }
}
