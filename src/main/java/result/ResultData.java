package result;

/**
 * The data that a ResultRequest hands to its callback; written from its one caller
 * (app.dispatch.SecurityStateRunnable), which names no member of it.
 */
public final class ResultData {
}
