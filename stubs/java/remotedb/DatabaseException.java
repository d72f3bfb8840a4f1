// Stand-in for DatabaseException (Firebase SDK, not served).
package remotedb;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
