/*
 * Appends name and suffix to the caller's builder, so whatever it already holds comes first.
 */
package app.files;

public class FileUtils {
    public static String buildFilePath(StringBuilder sb, String name, String suffix) {
        return sb.append(name).append(suffix).toString();
    }
}
