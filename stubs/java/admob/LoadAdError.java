// Stand-in for Google Mobile Ads' LoadAdError.
package admob;

public class LoadAdError extends AdError {
    /**
     * Carries no response info, which the real LoadAdError also holds.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
