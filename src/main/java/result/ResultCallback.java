package result;

/** Hears the result of an operation. */
public interface ResultCallback {
    void onResult(Object result);
}
