package weatherconfig;

/**
 * The weather pages' ad settings that PremiumProvider holds: the policy of the interstitial shown
 * on entering the daily forecast (read by app.ratedialog.ActionClickListener). No policy is set.
 */
public final class WeatherAdConfig {
    public Policy policy;

    /** How the weather pages' interstitial is shown. */
    public static final class Policy {
    }
}
