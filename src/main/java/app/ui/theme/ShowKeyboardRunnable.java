package app.ui.theme;

import android.view.inputmethod.InputMethodManager;

import dialog.AlertDialog2;

public final class ShowKeyboardRunnable implements Runnable {
    public final AlertDialog2 host;
    public final AlertDialog2.Builder holder;

    public ShowKeyboardRunnable(AlertDialog2 alertDialog2, AlertDialog2.Builder alertDialogBuilder) {
        this.host = alertDialog2;
        this.holder = alertDialogBuilder;
    }

    @Override
    public final void run() {
        AlertDialog2 alertDialog = this.host;
        alertDialog.inputView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) holder.context.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(alertDialog.inputView, 1);
        }
    }
}
