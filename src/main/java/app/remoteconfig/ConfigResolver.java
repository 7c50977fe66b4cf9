package app.remoteconfig;

import app.lifecycle2.Logger2;

/**
 * Finds which of the keys of a {@link KeySource} holds a value: the full key first, then the
 * fallback keys. In test mode a "test_" key wins over the plain one when it exists.
 */
public final class ConfigResolver {
    public static final Logger2 LOG = new Logger2("ConfigResolver");

    /** Tells whether a key holds a value. */
    public interface KeyMatcher {
        boolean matches(String key);
    }

    /** The matcher of the fetched remote config. */
    public interface Delegate extends KeyMatcher {
    }

    public Delegate delegate;

    /** The first key of the source that the matcher knows, or null; logs the keys tried when logMissing. */
    public static String resolve(KeySource keySource, KeyMatcher matcher, boolean logMissing, ConfigContext context) {
        for (String key : keySource.candidates()) {
            if (context != null && context.testEnabled) {
                String testKey = "test_" + key;
                if (matcher.matches(testKey)) {
                    return testKey;
                }
            }
            if (matcher.matches(key)) {
                return key;
            }
        }
        if (logMissing) {
            LOG.info("No value for key: " + keySource);
        }
        return null;
    }

    /** The key of the source that the remote config holds, with this resolver's delegate. */
    public final String resolve(KeySource keySource, boolean logMissing, ConfigContext context) {
        return delegate == null ? null : resolve(keySource, delegate, logMissing, context);
    }
}
