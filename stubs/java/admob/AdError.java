// Stand-in for Google Mobile Ads' AdError.
package admob;

public class AdError {
    public final int code;
    public final String message;

    /**
     * No domain here; the real AdError constructor also takes a domain.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
