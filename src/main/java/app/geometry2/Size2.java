/*
 * Mutable width and height pair whose toString renders as Size{width=…, height=…}.
 */
package app.geometry2;

import androidx.annotation.NonNull;

import app.text.StringAppender;

public final class Size2 {
    public float width;
    public float height;

    @NonNull
    @Override
    public String toString() {
        return StringAppender.appendToString(new StringBuilder("Size{width=").append(width).append(", height="), height, '}');
    }
}
