package dialoglisteners;

import android.view.View;

import app.vault.ui.AudioPlayerDialog;

/**
 * A dialog's click, posted as new ClickHandler(dialog, kind). Kind 3 is the close button of the
 * vault's audio player dialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3:
                ((AudioPlayerDialog) target).dismiss();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
