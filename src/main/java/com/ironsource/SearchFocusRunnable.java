package com.ironsource;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.belnorex.activities.VTSearchActivity;

/**
 * Holder of the program's own code, built as {@code new SearchFocusRunnable(target, n)} and posted to the search
 * box: it switches on n.
 * Case 4: VTSearchActivity, once the screen is set up or the box is cleared, focuses the search box
 * and opens the keyboard on it.
 */
public final class SearchFocusRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SearchFocusRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                VTSearchActivity activity = (VTSearchActivity) this.target;
                activity.searchEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(activity.searchEdit, 0);
                }
                return;
            }
            default:
                return;
        }
    }
}
