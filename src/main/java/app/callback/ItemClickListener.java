package app.callback;

/** Callback a list adapter holds for its items; the tap listeners read the holder behind it. */
public interface ItemClickListener<T> {
}
