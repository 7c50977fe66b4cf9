package app.callback2;

import io.bidmachine.media3.common.util.Util;

/**
 * Rating type 0: a single flag that is either set or not, or unrated. Stored in a Bundle under
 * KEY_RATED and KEY_VALUE beside the type (BundleFieldKeys.keyIndex); app.dispatch4.ValueDispatcher
 * rebuilds it.
 */
public final class FlagRating extends BundleFieldKeys {
    public static final String KEY_RATED;
    public static final String KEY_VALUE;

    public final boolean rated;
    public final boolean value;

    static {
        // Reading the field makes sure Util is initialised first.
        int sdkInt = Util.SDK_INT;
        // The bundle keys are "1" and "2" in base 36.
        KEY_RATED = Integer.toString(1, 36);
        KEY_VALUE = Integer.toString(2, 36);
    }

    /** Unrated. */
    public FlagRating() {
        this.rated = false;
        this.value = false;
    }

    public FlagRating(boolean value) {
        this.rated = true;
        this.value = value;
    }
}
