/*
 * Renders an Intent as text wrapped in "Intent { " and " }", with DebugUtils.appendIntent writing
 * the body; a null intent gives the string "null".
 */
package app.format;

import android.content.Intent;

import app.debug.DebugUtils;

public final class IntentFormatter implements ObjectFormatter<Intent> {
    @Override
    public final String format(Intent intent) {
        if (intent == null) {
            return "null";
        }
        // 128 is only the initial capacity; the builder grows as needed.
        final StringBuilder builder = new StringBuilder(128);
        builder.append("Intent { ");
        DebugUtils.appendIntent(intent, builder);
        return builder
                .append(" }")
                .toString();
    }
}
