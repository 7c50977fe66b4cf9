package callbacks;

/**
 * Run on the main thread once remote config is ready, or once the wait for it (AdDirector's
 * RemoteConfigTimer) times out.
 */
public interface ConfigReadyCallback extends Runnable {
}
