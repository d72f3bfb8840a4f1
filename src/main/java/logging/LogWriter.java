/*
 * Writes one message under the given tag at a caller-chosen priority such as Log.INFO.
 */
package logging;

import android.util.Log;

public class LogWriter {
    public static void write(String tag, String message, int logLevel) {
        Log.println(logLevel, tag, message);
    }
}
