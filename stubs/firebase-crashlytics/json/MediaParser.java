// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.ui.CallbackAdapter gives it: the parser of one element of a crash
// report's JSON. No report is ever read, so it skips the element and gives nothing.
package json;

import android.util.JsonReader;

import java.io.IOException;

public final class MediaParser {
    public interface Listener {
        Object parse(JsonReader reader) throws IOException;
    }

    public static Object parse(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }
}
