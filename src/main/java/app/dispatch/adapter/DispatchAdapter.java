package app.dispatch.adapter;

import app.dialog.BottomMenuDialogFragment;
import app.download.ui.IconItemProvider;
import app.player.Controller;

import cast.Consumer2;

/**
 * One callback class for several owners. kind picks the branch, first must be of the type that
 * branch casts to, and second is the value the branch hands on.
 */
public final class DispatchAdapter implements IconItemProvider.ItemClickAction, Controller.CompletionCallback, Consumer2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    // app.download.ui.IconItemProvider.ItemClickAction
    public final void onClick() {
        if (this.kind == 3) {
            // A row of the bottom menu: its option id goes back to the parent, which closes the
            // menu.
            ((BottomMenuDialogFragment) this.first).notifyOptionClicked((Integer) this.second);
        }
    }

    @Override
    // cast.Consumer2: a cast device's answer (dlna.controller.PlayTask), the same as onComplete
    public final void accept(Object value) {
        onComplete((Boolean) value);
    }

    @Override
    // app.player.Controller.CompletionCallback
    public final void onComplete(boolean success) {
        if (this.kind == 8) {
            // The cast device answered the resume: the answer goes on to the caller's callback.
            Controller.CompletionCallback callback = (Controller.CompletionCallback) this.second;
            if (callback != null) {
                callback.onComplete(success);
            }
        }
    }
}
