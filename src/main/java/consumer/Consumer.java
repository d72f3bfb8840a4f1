/*
 * Takes two strings and returns nothing; it has one method, so lambdas fit it.
 */
package consumer;

public interface Consumer {
    void accept(String first, String second);
}
