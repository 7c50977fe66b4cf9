package transform;

/**
 * A transport of events. Only its Callback is named in the tree (app.callback2.ActionDispatcher
 * implements it); no caller shows a step of it, so it has none.
 */
public interface Transport {
    interface Callback {
    }
}
