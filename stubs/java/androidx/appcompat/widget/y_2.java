// Stand-in for the Realtime Database's DataSnapshot (Firebase SDK, not served), under the name the
// splash calls: k() = getValue(). Not an appcompat class.
package androidx.appcompat.widget;

public class y_2 {
    private final Object value;

    public y_2(Object value) {
        this.value = value;
    }

    /** The value as the SDK gives it: String, Long, Double, Boolean, Map, List or null. */
    public Object k() {
        return value;
    }
}
