/*
 * Bundles two unrelated actions behind one Runnable, selected by kind, with target cast inside
 * run. The caller must pass a WebBrowserTabPresenter for kind 0 and a RenameFileDialog for any
 * other kind.
 */
package app.browser.task;

import android.view.inputmethod.InputMethodManager;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import app.lifecycle2.Logger2;
import app.vault.ui.RenameFileDialog;
import app.view.BrowserView;

/**
 * Kind 0 marks the browser view; any other kind focuses the name input of the rename dialog
 * and shows the soft keyboard.
 */
public final class FocusInputTask implements Runnable {
    public final Object target;
    public final int kind;

    public FocusInputTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                Logger2 logger = WebBrowserTabPresenter.LOG;
                BrowserView view = (BrowserView) presenter.view;
                // Kind 0 does nothing when the presenter has no view.
                if (view != null) {
                    view.setChecked(true);
                }
                break;
            default:
                RenameFileDialog dialog = (RenameFileDialog) target;
                // The input is made focusable in both modes before requestFocus, because
                // requestFocus on a view that cannot take focus returns without focusing it.
                dialog.nameInput.setFocusable(true);
                dialog.nameInput.setFocusableInTouchMode(true);
                dialog.nameInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager)
                        dialog.requireContext().getSystemService("input_method");
                // getSystemService can return null; in that case focus is still set but the
                // keyboard is not shown.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(dialog.nameInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
        }
    }
}
