// Stand-in for unrar-android's UnrarCallback (the unrar library's Java binding, com.github.maoabc.unrar,
// here under the package file.explorer.unrar that the program's code names), which no reachable
// registry serves. Only the members the program's callbacks implement; the steps that not every
// callback implements default to "not cancelled" and "nothing to do".
package file.explorer.unrar;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

public interface UnrarCallback extends Closeable {
    void processData(ByteBuffer buffer, int len) throws IOException;

    String needPassword();

    default boolean isCancelled(RarEntry entry) {
        return false;
    }

    default void onProcessed(RarEntry entry) {
    }
}
