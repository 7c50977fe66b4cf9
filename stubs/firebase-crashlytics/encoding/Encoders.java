// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.media.MediaCallbackAdapter gives it.
// The crash report encoder: no report is ever sent, so it writes nothing.
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public final class Encoders {
    public interface Encoder {
        void encode(Object value, OutputStream stream) throws IOException;
    }

    public static final Encoder encoder = (value, stream) -> {
    };
}
