// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.callback2.Dispatcher gives it: a crash report's rollout variant.
package rollouts;

public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
