// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.callback.CallbackDispatcher gives it: the reader of a crash report's
// JSON, with the element parser type and the array step that the holder uses.
package app.report;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.MediaParser;

public final class ReportJsonParser {
    public interface ObjectParser {
        Object readThreadInfo(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array, each element with the given parser. */
    public static List<Object> parseArray(JsonReader reader, MediaParser.Listener parser) throws IOException {
        ArrayList<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parse(reader));
        }
        reader.endArray();
        return Collections.unmodifiableList(list);
    }
}
