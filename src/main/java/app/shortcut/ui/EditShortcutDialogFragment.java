/*
 * Sets up the shared two-input dialog for editing a website shortcut, with the same labels, hints
 * and buttons as the add dialog but its own title and header string. bindViews puts the title
 * argument in the first field and the url in the second, each defaulting to an empty string.
 */
package app.shortcut.ui;

import app.dialog2.DualInputDialogBase;

import android.view.View;

public class EditShortcutDialogFragment extends DualInputDialogBase {

    @Override
    public final String getTitle() {
        return getString(2131952969);
    }

    @Override
    public final String getFirstLabel() {
        return getString(2131956280);
    }

    @Override
    public final String getSecondLabel() {
        return getString(2131957845);
    }

    @Override
    public final String getFirstHint() {
        return getString(2131956280);
    }

    @Override
    public final String getSecondHint() {
        return getString(2131957845);
    }

    @Override
    public final String getHeaderText() {
        return "request_edit_website_shortcut";
    }

    @Override
    public final String getFirstButtonText() {
        return getString(2131952199);
    }

    @Override
    public final String getSecondButtonText() {
        return getString(2131951986);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        // This class sets no arguments itself, so the caller supplies the title and url keys;
        // without any arguments both fields keep what the base binding left.
        if (getArguments() != null) {
            String title = getArguments().getString("title", "");
            String url = getArguments().getString("url", "");
            firstInputView.setText(title);
            secondInputView.setText(url);
        }
    }
}
