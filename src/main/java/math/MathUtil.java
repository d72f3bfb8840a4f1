/*
 * For example, lerp(20, 10, 0.25f, 10) gives (20 - 10) * 0.25 + 10 = 12.5.
 */
package math;

public class MathUtil {
    /** (x - y) * t + z: with lerp(end, start, t, start) it is start + (end - start) * t. */
    public static float lerp(float x, float y, float t, float z) {
        return (x - y) * t + z;
    }
}
