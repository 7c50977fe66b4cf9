/*
 * Configures the two-field edit dialog for editing a website shortcut, with its own title and
 * result key. No factory is given, so the caller must set the "title" and "url" arguments itself
 * for bindViews to prefill the fields.
 */
package app.shortcut2;

import android.view.View;

import ky.TwoLineEditDialog;

import one.browser.video.downloader.web.navigation.R;

public class EditShortcutDialog extends TwoLineEditDialog {
    @Override
    public final String getTitleText() {
        return getString(R.string.edit_shortcut);
    }

    @Override
    public final String getFirstLabel() {
        return getString(R.string.name);
    }

    @Override
    public final String getFirstHintText() {
        return getString(R.string.name);
    }

    @Override
    public final String getSecondLabel() {
        return getString(R.string.url);
    }

    @Override
    public final String getSecondHintText() {
        return getString(R.string.url);
    }

    @Override
    public final String getNegativeText() {
        return getString(io.bidmachine.R.string.cancel);
    }

    @Override
    public final String getPositiveText() {
        return getString(R.string.confirm);
    }

    @Override
    public final String getResultKey() {
        // Differs from the add dialog's key, so results of the two dialogs are told apart.
        return "request_edit_website_shortcut";
    }

    @Override
    public final void bindViews(View customView) {
        // The base views are bound first, and only then are the edit fields filled.
        super.bindViews(customView);
        if (getArguments() != null) {
            // A missing key reads as "", so that field opens empty.
            String title = getArguments().getString("title", "");
            String url = getArguments().getString("url", "");
            firstEditText.setText(title);
            secondEditText.setText(url);
        }
    }
}
