package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar action; type picks what it does: 9 dismisses the snackbar (the text editor's
 * read-only notice, app.callback.DispatchingListener).
 */
public final class SnackbarClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SnackbarClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 9:
                ((Snackbar) target).dismiss();
                break;
        }
    }
}
