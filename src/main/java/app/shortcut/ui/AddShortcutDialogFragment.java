/*
 * Fills the shared two-input dialog with the texts for adding a website shortcut, taking titles,
 * labels, hints and button texts from string resources. newInstance stores the optional title and
 * url as arguments, and bindViews copies them into the two input fields once the base class has
 * bound its views.
 */
package app.shortcut.ui;

import app.dialog2.DualInputDialogBase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

public class AddShortcutDialogFragment extends DualInputDialogBase {
    @Override
    public final String getTitle() {
        return getString(2131951712);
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
        // Unlike the other texts, this is a fixed string and not a resource lookup.
        return "request_add_website_shortcut";
    }

    @Override
    public final String getFirstButtonText() {
        return getString(2131952199);
    }

    @Override
    public final String getSecondButtonText() {
        return getString(2131951986);
    }

    public static AddShortcutDialogFragment newInstance(String title, String url) {
        AddShortcutDialogFragment fragment = new AddShortcutDialogFragment();
        Bundle args = new Bundle();
        // Empty or null values are left out of the bundle, and bindViews then shows an empty
        // string for each missing one.
        if (!TextUtils.isEmpty(title)) {
            args.putString("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            args.putString("url", url);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void bindViews(View view) {
        // The base binding runs first; the input fields are filled only after it.
        super.bindViews(view);
        if (getArguments() != null) {
            String title = getArguments().getString("title", "");
            String url = getArguments().getString("url", "");
            // The title goes into firstInputView and the url into secondInputView.
            firstInputView.setText(title);
            secondInputView.setText(url);
        }
    }
}
