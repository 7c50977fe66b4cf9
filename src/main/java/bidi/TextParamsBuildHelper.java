/*
 * Builds the given PrecomputedText.Params.Builder; the resulting Params is not returned.
 */
package bidi;

import android.text.PrecomputedText;

public final class TextParamsBuildHelper {

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
