// Stand-in for an outside SDK's event host (under the lost names that the program's holder
// app.dispatch4.TaskRunnable8 gives it; the names do not tell which SDK): only the list of pending
// callbacks that its listener adds to. The program never makes one, so nothing is queued.
package app.events;

import java.util.ArrayList;
import java.util.List;

public class EventHost {
    public final List<Object> callbacks = new ArrayList<>();

    public static class Listener {
        public final EventHost outer;

        public Listener(EventHost outer) {
            this.outer = outer;
        }
    }
}
