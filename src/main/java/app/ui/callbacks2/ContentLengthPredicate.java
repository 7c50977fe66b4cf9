/*
 * Tests whether an Editable holds at least 10 characters, counting whitespace, so 9 gives false
 * and 10 gives true.
 */
package app.ui.callbacks2;

import android.text.Editable;

import java.util.function.Function;

public final class ContentLengthPredicate implements Function {

    @Override
    public final Object apply(Object arg) {
        CharSequence text = (Editable) arg;
        return Boolean.valueOf(text.length() >= 10);
    }
}
