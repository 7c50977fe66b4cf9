// Stand-in for an outside SDK's event record, under the name that the program's holder
// app.dispatch.DispatchRunnable (case 6) gives it; the lost names do not tell which SDK it is. The
// program never makes one.
package app.eventdata;

public class Event {
}
