package app.debug;

import app.bootstrap.AppDelegate;

/**
 * The app's debug environment: set only when the app runs with its debug tools, null otherwise,
 * so isEnabled() is false in a normal run. The purchase API reads the start-up delegate's context
 * from it (to pick the staging server).
 */
public final class DebugFlags {
    public static Environment environment;

    public static boolean isEnabled() {
        return environment != null;
    }

    /** What the debug environment holds: the app's start-up delegate. */
    public static final class Environment {
        public AppDelegate appDelegate;
    }
}
