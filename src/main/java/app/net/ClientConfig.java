package app.net;

/**
 * The settings of the weather client (WeatherUtils.getManager()): who asks (the app's package name
 * and version code, sent with each weather request) and from which rain probability, in percent,
 * rain is shown.
 */
public final class ClientConfig {
    public final AppConfig appConfig;
    public final Config config;

    public ClientConfig(AppConfig appConfig, Config config) {
        this.appConfig = appConfig;
        this.config = config;
    }

    public static final class AppConfig {
        public final String packageName;
        public final String versionCode;

        public AppConfig(String packageName, String versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }
    }

    public static final class Config {
        public final int rainProbabilityThreshold;

        public Config(int rainProbabilityThreshold) {
            this.rainProbabilityThreshold = rainProbabilityThreshold;
        }
    }
}
