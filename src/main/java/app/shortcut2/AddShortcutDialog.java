/*
 * Configures the two-field edit dialog for adding a website shortcut, supplying its title, the
 * name and URL labels and hints, the button texts and the result key. newInstance places an
 * optional name and URL in the arguments, and bindViews fills the two edit fields from them after
 * the base dialog has bound its views.
 */
package app.shortcut2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import ky.TwoLineEditDialog;

import one.browser.video.downloader.web.navigation.R;

public class AddShortcutDialog extends TwoLineEditDialog {


    public static AddShortcutDialog newInstance(String title, String url) {
        AddShortcutDialog addShortcutDialog = new AddShortcutDialog();
        Bundle bundle = new Bundle();
        // Null or empty values are not stored; bindViews then reads the default "", so
        // newInstance("", url) opens with an empty name field.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }

        // Passed as fragment arguments, so the values are still there when the fragment is
        // recreated and bindViews runs again.
        addShortcutDialog.setArguments(bundle);
        return addShortcutDialog;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.add_shortcut);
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
        // The cancel label comes from a different R class than the other strings of this dialog.
        return getString(io.bidmachine.R.string.cancel);
    }

    @Override
    public final String getPositiveText() {
        return getString(R.string.confirm);
    }

    @Override
    public final String getResultKey() {
        // Differs from the edit dialog's key, so a listener can tell which of the two dialogs sent
        // a result.
        return "request_add_website_shortcut";
    }

    @Override
    public final void bindViews(View customView) {
        // The base bindViews runs first; the prefill below writes into firstEditText and
        // secondEditText from the base dialog.
        super.bindViews(customView);
        // With no arguments both fields keep whatever the base dialog put in them.
        if (getArguments() != null) {
            String title = getArguments().getString("title", "");
            String url = getArguments().getString("url", "");
            firstEditText.setText(title);
            secondEditText.setText(url);
        }
    }
}
