/*
 * Returns the MediaParser.InputReader's total input length, which the platform reports as -1 when
 * unknown.
 */
package app.async;

import android.media.MediaParser.InputReader;

public final class InputReaderUtil {
    public static long getLength(InputReader inputReader) {
        return inputReader.getLength();
    }
}
