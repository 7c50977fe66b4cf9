// Stand-in for Firebase components' published event (firebase-components, Event), under the name
// that the program's holder app.dispatch4.DispatchTask2 gives it. Nothing publishes one.
package observers;

public class Update {
}
