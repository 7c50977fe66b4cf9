package callbacks;

import loading.LoadController;

/** A load callback whose retry reloads its loader (io.bidmachine.M_2.onRetry). */
public class InnerLoadCallback {
    public final LoadController loader;

    public InnerLoadCallback(LoadController loader) {
        this.loader = loader;
    }
}
