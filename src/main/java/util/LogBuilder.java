package util;

public class LogBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
