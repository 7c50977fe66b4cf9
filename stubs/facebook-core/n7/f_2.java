// Stand-in for a Facebook SDK internal (facebook-core's codeless view indexer), whose timer, digest
// and tag facebook-core 16.3.0 keeps private; under the shortened name that the program's holder
// app.dispatch4.ActionRunnable7 gives it, with only the fields that holder uses. The program never
// makes one, so no view is indexed.
package n7;

import java.util.Timer;

public final class f_2 {
    public static final String e = "com.facebook.appevents.codeless.ViewIndexer";

    public Timer c;
    public String d;
}
