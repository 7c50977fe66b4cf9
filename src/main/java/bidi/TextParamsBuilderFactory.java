/*
 * Creates a PrecomputedText.Params.Builder seeded with the given TextPaint, for the caller to
 * configure and build.
 */
package bidi;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsBuilderFactory {

    public static PrecomputedText.Params.Builder createBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
