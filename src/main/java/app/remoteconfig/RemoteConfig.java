package app.remoteconfig;

/**
 * What callers read remote config through: whether it is ready, and JSON object values by key.
 */
public abstract class RemoteConfig {

    /** Set once the fetched config has been loaded; reads before that give the defaults. */
    public volatile boolean ready;

    public abstract JsonConfig getJsonConfig(KeySource keySource);
}
