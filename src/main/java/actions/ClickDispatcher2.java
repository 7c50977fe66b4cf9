package actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Holder of the program's own code, built as {@code new ClickDispatcher2(target, n)}: a click
 * listener that switches on n.
 * Case 11: the close button of AudioPlayerDialog closes the dialog (its onDestroy releases the
 * player).
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 11:
                ((DialogFragment) this.target).dismiss();
                return;
            default:
                return;
        }
    }
}
