/*
 * A plain holder filled from the configuration; every field except sequence is a RatingRule whose
 * getValue gives the integer flag.
 */
package app.ads2;

import sequence.AdsSequence;

/** The "Flags" object of the ads configuration. */
public class AdsFlags {
    public RatingRule priority;
    public RatingRule type;
    /** Rating prompt mode: 1 every time, 2 every 2nd, 3 every 3rd occasion. */
    public RatingRule showRate;
    public RatingRule getStarted;
    public AdsSequence sequence;
}
