/*
 * Only keeps the context passed to its constructor.
 */
package network;

import android.content.Context;

public class ConnectionChecker {
    public Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }
}
