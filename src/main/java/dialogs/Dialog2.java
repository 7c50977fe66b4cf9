/*
 * Changes where AlertDialog2 finds its button listeners: the positive and negative buttons call
 * the DialogBuilder's positiveListener and cancelListener, and the neutral button never has a
 * listener, so a click on it just dismisses. The builder's setters wrap the base ones and return
 * DialogBuilder, so a call chain keeps the subclass type.
 */
package dialogs;

import android.content.Context;
import android.view.View;

/**
 * An AlertDialog2 built through setter-style calls, with a listener for the positive button and
 * one for the negative (cancel) button.
 */
public class Dialog2 extends AlertDialog2 {

    /** Called when a button of the dialog is clicked. */
    public interface DialogListener {
        void onClick(Dialog2 dialog);
    }

    public Dialog2(DialogBuilder builder) {
        super(builder);
    }

    /**
     * Needed despite the identical body, because the base class calls its own private listenerOf.
     * Without it the base would consult onPositive and onNegative, which this builder's setters
     * never set, and every button would just dismiss.
     */
    @Override
    protected boolean hasListener(DialogAction action) {
        return listenerOf(action) != null;
    }

    @Override
    protected void onButtonClicked(DialogAction action) {
        DialogListener listener = listenerOf(action);
        if (listener != null) {
            listener.onClick(this);
        }
    }

    private DialogListener listenerOf(DialogAction action) {
        // The cast holds because the only constructor takes a DialogBuilder.
        DialogBuilder dialogBuilder = (DialogBuilder) builder;
        switch (action) {
            case POSITIVE:
                return dialogBuilder.positiveListener;
            case NEGATIVE:
                return dialogBuilder.cancelListener;
            default:
                return null;
        }
    }

    /**
     * Each setter calls the base method and returns this as a DialogBuilder, so a chain can go on
     * to the subclass setters.
     */
    public static class DialogBuilder extends AlertDialogBuilder {
        public DialogListener positiveListener;
        /** Listener of the negative button. */
        public DialogListener cancelListener;

        public DialogBuilder(Context context) {
            super(context);
        }

        public DialogBuilder setTitle(int resId) {
            title(resId);
            return this;
        }

        public DialogBuilder setView(View view, boolean wrapInScrollView) {
            customView(view, wrapInScrollView);
            return this;
        }

        public DialogBuilder setPositiveButton(int resId) {
            positiveText(resId);
            return this;
        }

        public DialogBuilder setNegativeButton(int resId) {
            negativeText(resId);
            return this;
        }

        public DialogBuilder setPositiveColor(int color) {
            positiveColor(color);
            return this;
        }

        public DialogBuilder setNegativeColor(int color) {
            negativeColor(color);
            return this;
        }
    }
}
