package loading;

/**
 * A loader that the ad retry callbacks act on (io.bidmachine.M_2.onRetry): it keeps whether a load
 * is under way, and reload() starts the load again. Its callbacks (LoadCallback here,
 * callbacks.InnerLoadCallback) carry it as loader.
 */
public abstract class LoadController {
    public boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public abstract void reload();

    /** A callback of one load; loader is the loader it reports to. */
    public static class LoadCallback {
        public final LoadController loader;

        public LoadCallback(LoadController loader) {
            this.loader = loader;
        }
    }
}
