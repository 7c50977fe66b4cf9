// Stand-in for an outside SDK's media player controller, under the lost name that the program's
// holder app.dispatch.RunnableDispatcher (kind 26, among the holder's ad-SDK steps) gives it; the
// names do not tell which product it belongs to, and no registry serves it under them. Only the
// presenter whose view the holder tells; nothing in the tree makes one, so no view is told anything.
package playback;

public class PlayerController {
    public Presenter presenter;

    public static class Presenter {
        public Object view;
    }
}
