// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.media.MediaCallbackAdapter gives it.
// The parser of one object of a crash report's JSON.
package json;

import android.util.JsonReader;
import java.io.IOException;

public final class JsonDecoding {
    public interface Callback {
        Object decode(JsonReader reader) throws IOException;
    }
}
