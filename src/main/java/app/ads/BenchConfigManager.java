/*
 * Lazily created singleton holding the remote JsonConfig that bench ad code reads for the
 * ad_closed flag; config stays null until assigned.
 */
package app.ads;

import app.remoteconfig.JsonConfig;

public final class BenchConfigManager {

    public static volatile BenchConfigManager instance;
    public JsonConfig config = null;

    public static BenchConfigManager getInstance() {
        if (instance == null) {
            synchronized (BenchConfigManager.class) {
                if (instance == null) {
                    instance = new BenchConfigManager();
                }
            }
        }
        return instance;
    }
}
