/*
 * Holds the id, the full-size address and the thumbnail address of one photo.
 */
package app.model;

/** One photo of the online list; it is saved as &lt;id&gt;.jpeg. */
public class UnsplashImage {
    public String id;
    public String downloadUrl;
    public String thumbnailUrl;
}
