package app.detect;

public final class ConfigHolder {
    public static volatile ConfigHolder instance = null;
    public final DetectSettings settings = new DetectSettings();

    /**
     * Double-checked lazy init. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }
}
