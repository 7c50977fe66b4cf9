// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.callback2.Dispatcher gives it: a crash report's rollout assignment
// and its builder, which keep the values they are given.
package rollouts;

public final class RolloutAssignment {
    public final String parameterKey;
    public final long templateVersion;
    public final RolloutVariant rolloutVariant;
    public final String parameterValue;

    RolloutAssignment(Builder builder) {
        parameterKey = builder.parameterKey;
        templateVersion = builder.templateVersion;
        rolloutVariant = builder.rolloutVariant;
        parameterValue = builder.parameterValue;
    }

    public static final class Builder {
        public String parameterKey;
        public long templateVersion;
        public RolloutVariant rolloutVariant;
        public String parameterValue;

        public RolloutAssignment build() {
            return new RolloutAssignment(this);
        }
    }
}
