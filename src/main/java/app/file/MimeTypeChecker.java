package app.file;

/**
 * Holds the listener type that app.dispatch2.TaggedCallback registers under; nothing in the tree
 * calls a method on it, so it declares none.
 */
public final class MimeTypeChecker {

    public interface Listener {
    }
}
