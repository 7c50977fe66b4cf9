package security.params;

import config.ConfigKey;

/**
 * Exists only for its static block, which runs once on class initialization.
 */
public final class CryptoParamKeys {

    // The key objects are created once here and are not kept.
    static {
        // Each constructor call runs for its effect alone; no instance is reachable afterwards.
        new ConfigKey("threadLocalEcImplicitlyCa");
        new ConfigKey("ecImplicitlyCa");
        new ConfigKey("threadLocalDhDefaultParams");
        new ConfigKey("DhDefaultParams");
        new ConfigKey("acceptableEcCurves");
        new ConfigKey("additionalEcParameters");
    }

}
