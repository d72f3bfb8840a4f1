/*
 * A public-field holder set in one constructor call; color keeps the array passed in, so it is
 * shared with the caller, not copied.
 */
package app.model;

/** One theme of the grid: its image URI, its border colours and the file it is saved as. */
public class ThemeItem {
    public String thumbnailUrl;
    public int[] color;
    public String fileName;

    public ThemeItem(String thumbnailUrl, int[] color, String fileName) {
        this.thumbnailUrl = thumbnailUrl;
        this.color = color;
        this.fileName = fileName;
    }
}
