/*
 * Runs one of three deferred jobs, picked by the action code given at construction. Code 0 focuses
 * the first field of a TwoLineEditDialog and asks for the soft keyboard, and
 * TwoLineEditShowListener posts it shortly after that dialog shows. Code 1 hands the target to
 * K0.b, and any other code writes a pending user id to the metadata store.
 */
package ky;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.inmobi.media.K0;
import com.inmobi.media.S0;
import com.sollevik.common.ui.view.DialogEditText;

import app.crash.meta.SessionMetadata;

/**
 * Dispatches on action, with target cast per case. Any action above 1 treats target as a
 * SessionMetadata.
 */
public final class DialogActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DialogActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                DialogEditText editText = ((TwoLineEditDialog)target).firstEditText;
                // Nothing happens while the field is still null, as it is before bindViews has
                // run.
                if (editText != null) {
                    // Touch-mode focusability is turned on first, since requestFocus does nothing
                    // for a view that is not focusable in touch mode while the device is in touch
                    // mode.
                    editText.getEditText().setFocusableInTouchMode(true);
                    ((TwoLineEditDialog)target).firstEditText.getEditText().requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager)((TwoLineEditDialog)target).requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService can return null; focus is then still taken, but no keyboard
                    // is requested.
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(((TwoLineEditDialog)target).firstEditText.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            case 1:
                K0.b((S0)target);
                return;
            default:
                SessionMetadata holder = (SessionMetadata)target;
                boolean changed;
                String reference;
                // Takes the marked value once and clears the mark before writing it out
                synchronized (holder.userId) {
                    changed = false;
                    if (holder.userId.isMarked()) {
                        reference = holder.userId.getReference();
                        holder.userId.set(reference, false);
                        changed = true;
                    } else {
                        reference = null;
                    }
                }
                // The write runs outside the lock so it does not hold the monitor on userId, and
                // only when the mark was set, so two runs after one change write once.
                if (changed) {
                    holder.metaDataStore.writeUserId(holder.sessionId, reference);
                }

        }
    }

}
