/*
 * Formats an Intent as text: a null value gives the string "null", and otherwise the output of
 * DebugUtils.appendIntent is wrapped as "Intent { ... }".
 */
package app.debug2;

import app.debug.DebugUtils;

import android.content.Intent;

public final class IntentFormatter implements Formatter2 {
    @Override
    public String format(Object instance) {
        Intent intent = (Intent) instance;
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(128);

        sb.append("Intent { ");
        DebugUtils.appendIntent(intent, sb);
        sb.append(" }");

        return sb.toString();
    }
}
