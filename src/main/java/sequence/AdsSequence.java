/*
 * getSequence casts value to String, so value must hold a String or null.
 */
package sequence;

/** The "ads_sequence" flag: a comma-separated list of ad networks. */
public class AdsSequence {
    public String summary;
    public Object value;

    public AdsSequence(int kind) {
    }

    public String getSequence() {
        return (String) value;
    }
}
