// Stand-in for Google Mobile Ads' internal logger under a second name.
package logging;

public class AdLogger extends adlog.AdLogger {
    public static void logWarning(String message, Throwable t) {
        warn(message, t);
    }

    public static void logError(String message, Throwable t) {
        error(message, t);
    }
}
