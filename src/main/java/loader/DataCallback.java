package loader;

/**
 * Hears the result of a load once it is done.
 */
public interface DataCallback {
    void onDataLoaded(Object result);
}
