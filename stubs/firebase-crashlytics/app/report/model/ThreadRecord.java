// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holder app.callback.CallbackDispatcher gives it: one thread of a crash report.
package app.report.model;

import java.util.List;

public final class ThreadRecord {
    public final int importance;
    public final String name;
    public final List<?> frames;

    public ThreadRecord(int importance, String name, List<?> frames) {
        this.importance = importance;
        this.name = name;
        this.frames = frames;
    }
}
