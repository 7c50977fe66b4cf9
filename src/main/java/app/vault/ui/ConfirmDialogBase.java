package app.vault.ui;

import android.graphics.drawable.Drawable;

import app.dialog5.BaseConfirmDialogFragment;

/**
 * The vault's bottom confirm dialog: title, optional content and two buttons from the arguments
 * ("args_title", "args_content", "args_negative_button_text", "args_positive_button_text").
 * Subclasses handle the positive button and may style it; onCloseClicked runs after the dialog is
 * dismissed by its close control.
 */
public abstract class ConfirmDialogBase extends BaseConfirmDialogFragment {

    public abstract void onPositiveButtonClick();

    /**
     * Null keeps the layout's background.
     */
    public Drawable getPositiveButtonBackground() {
        return null;
    }

    /**
     * 0 keeps the layout's text colour.
     */
    public int getPositiveButtonTextColor() {
        return 0;
    }

    public void onCloseClicked() {
    }

    @Override
    public final void onActionClicked() {
        onPositiveButtonClick();
    }

    @Override
    public final Drawable getButtonBackground() {
        return getPositiveButtonBackground();
    }

    @Override
    public final int getButtonTextColor() {
        return getPositiveButtonTextColor();
    }
}
