package app.callback2;

import android.os.Bundle;

/**
 * A value that is stored in a Bundle and rebuilt from one (the player's tracks, ratings and
 * timeline classes of this package); a Creator rebuilds it.
 */
public interface Bundleable {

    /** Rebuilds a value from the Bundle it was stored in. */
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
