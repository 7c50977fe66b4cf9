package app.util;

/**
 * Told the index of an item (IndexedCallRunnable, any mode but 0).
 */
public interface IndexCallback {

    void onIndex(int index);
}
