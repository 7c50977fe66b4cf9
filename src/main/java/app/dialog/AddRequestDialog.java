package app.dialog;

import app.dialog2.InputDialogBase;

import one.browser.video.downloader.web.navigation.R;
/**
 * Input dialog that names a new bookmark folder (shown as "CreateFolderDialogFragment"). It
 * supplies only the title, hint, button texts and content.
 */
public class AddRequestDialog extends InputDialogBase {


    @Override
    public final String getTitle() {
        return this.getString(R.string.add_request_title);
    }

    @Override
    public final String getHint() {
        return this.getString(R.string.add_request_content_hint);
    }

    @Override
    public final String getNegativeButtonText() {
        return this.getString(R.string.add_request_negative_button);
    }

    @Override
    public final String getPositiveButtonText() {
        return this.getString(R.string.add_request_positive_button);
    }

    /**
     * Returns the fixed string "request_add", not a resource string: the key its result goes under.
     */
    @Override
    public final String getContent() {
        return "request_add";
    }
}
