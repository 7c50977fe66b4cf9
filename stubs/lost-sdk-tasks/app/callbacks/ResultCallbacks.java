// Stand-in for an outside SDK's file-cache callbacks, under the lost name that the program's holder
// app.crypto2.CallbackDispatcher gives them; the names do not tell which product they belong to,
// and no registry serves them under them. Only the task step the holder implements; nothing in the
// tree makes one, so nothing is cached.
package app.callbacks;

public class ResultCallbacks {
    public interface Listener {
        void runTask();
    }
}
