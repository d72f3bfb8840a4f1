/*
 * Holds a summary and an integer value set through setters; only the value can be read back, and
 * it is 0 until setValue runs.
 */
package app.ads2;

/** One {"Summary", "value"} flag of the ads configuration. */
public class RatingRule {
    private String summary;
    private int value;

    public RatingRule(int kind) {
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
