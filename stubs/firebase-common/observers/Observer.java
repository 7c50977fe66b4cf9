// Stand-in for Firebase components' event handler (firebase-components, EventHandler, whose handle
// step the event bus runs on each subscriber's executor), under the names that the program's
// holder app.dispatch4.DispatchTask2 gives it. Firebase is not on the class path; nothing
// publishes an event, so no handler is ever called.
package observers;

public interface Observer {
    void onUpdate(Update update);
}
