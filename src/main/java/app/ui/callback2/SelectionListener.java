package app.ui.callback2;

import response.CallbackResponse;

/**
 * Both callbacks receive the response; onSelectedAt also passes its position.
 */
public interface SelectionListener {
    void onSelected(CallbackResponse callback);
    void onSelectedAt(CallbackResponse callback, int position);
}
