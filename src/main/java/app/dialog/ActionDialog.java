package app.dialog;

/**
 * A dialog with action buttons; a button's callback gets the dialog (app.callback.TaskAdapter
 * dismisses it before it acts).
 */
public interface ActionDialog {
    void dismiss();

    interface OnDismissCallback {
        void onDialogDismissed(ActionDialog dialog);
    }
}
