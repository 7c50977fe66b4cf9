package pool;

/**
 * Keeps whether a pooled object is released: FactoryPools sets it when the object goes back to
 * its pool and clears it when the object is handed out again.
 */
public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        public volatile boolean released;
    }
}
