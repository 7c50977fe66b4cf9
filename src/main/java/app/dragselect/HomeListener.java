package app.dragselect;

/**
 * The home view's listener. Callers hold it under this type and cast it to the fragment's own
 * callback class before use, so the type itself declares nothing.
 */
public interface HomeListener {
}
