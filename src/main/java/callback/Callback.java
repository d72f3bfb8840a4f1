/*
 * A two-string result callback with one method, so a lambda can implement it.
 */
package callback;

public interface Callback {
    void onResult(String first, String second);
}
