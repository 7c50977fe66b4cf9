package app.callback2;

import callback.StringUtils;
import io.bidmachine.media3.common.util.Util;

public abstract class BundleFieldKeys implements Bundleable {
    public static final String keyIndex;
    public static final StringUtils creator;

    static {
        // Reading this field makes Util initialize before the fields below.
        int value = Util.SDK_INT;
        // Integer.toString(0, 36) is "0", so the key is the string "0".
        keyIndex = Integer.toString(0, 36);
        creator = new StringUtils(2);
    }
}
