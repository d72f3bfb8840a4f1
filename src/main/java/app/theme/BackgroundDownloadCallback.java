package app.theme;

/**
 * Created for each download with the adapter that started it.
 */
public class BackgroundDownloadCallback implements i2.b_2 {
    public final BackgroundAdapter adapter;

    public BackgroundDownloadCallback(BackgroundAdapter backgroundAdapter) {
        this.adapter = backgroundAdapter;
    }
}
