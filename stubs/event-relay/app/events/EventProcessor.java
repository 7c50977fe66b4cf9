// Stand-in for an outside SDK's event processor and the relay that hands it events, under the
// names that the program's holder app.dispatch.DispatchRunnable (case 6) gives them; the lost names
// do not tell which SDK it is. The program never makes one, so nothing is processed.
package app.events;

import app.eventdata.Event;

public class EventProcessor {
    public void process(Event event) {
    }

    public static final class Relay {
        public EventProcessor processor;
    }
}
