package app.loader;

/**
 * Something a loader loads, as app.callback.CallbackAdapter hands it on: the action gets a loader and
 * a loadable, and has the loader load it.
 */
public interface Loadable {
    interface Loader {
        void load(Loadable loadable);
    }

    interface LoaderAction {
        void onLoad(Loader loader, Loadable loadable);
    }
}
