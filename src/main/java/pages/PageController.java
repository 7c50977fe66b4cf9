package pages;

/**
 * Controls a paged view. Only its Callback is named in the tree (app.callback2.ActionDispatcher
 * implements it); no caller shows a step of it, so it has none.
 */
public interface PageController {
    interface Callback {
    }
}
