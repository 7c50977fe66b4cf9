package disposables;

/**
 * A resource or subscription that can be released; the rx operators and schedulers cancel their
 * work through it.
 */
public interface Disposable {
    void dispose();
}
