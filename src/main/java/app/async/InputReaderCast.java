/*
 * Casts an untyped object to MediaParser.InputReader; any other argument throws
 * ClassCastException.
 */
package app.async;

import android.media.MediaParser.InputReader;

public final class InputReaderCast {
    public static InputReader asInputReader(Object rawInputReader) {
        return (InputReader) rawInputReader;
    }
}
