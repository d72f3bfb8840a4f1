/*
 * Holds two strings and passes them as a pair to the target it is applied to: a Callback through
 * onResult or a Consumer through accept. A target of another type fails the cast.
 */
package app.ads2;

import callback.Callback;
import callback.Listener;
import callback.Listener2;

import consumer.Consumer;

public class PairCallback implements Listener, Listener2 {
    @Override public void applyToCallback(Object real) { ((Callback)real).onResult(first, second); }
    @Override public void applyToConsumer(Object real) {((Consumer)real).accept(first, second); }

    // The kind has no effect on the stored values.
    public PairCallback(String first, String second, int kind) {
        this.first = first;
        this.second = second;
    }
    public String first;
    public String second;
}
