package app.download.ui;

/**
 * Click handler of the home tool pages. It carries the feed adapter (target) whose listener
 * FunctionItemClickListener hands the clicked tool to.
 */
public final class DelegatingCallback {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }
}
