/*
 * Fills in a SingleEditDialog for naming a new folder: the title, hint and button labels come from
 * string resources, and the result key is "request_add".
 */
package app.dialog2;

import one.browser.video.downloader.web.navigation.R;
import ky.SingleEditDialog;

public class NewFolderDialog extends SingleEditDialog {

    @Override
    public String getTitleText() {
        return getString(R.string.new_folder);
    }

    @Override
    public String getHintText() {
        return getString(R.string.folder_name);
    }

    @Override
    public String getPositiveText() {
        return getString(R.string.confirm);
    }

    @Override
    public String getNegativeText() {
        // The cancel label comes from a different R class than the other texts.
        return getString(io.bidmachine.R.string.cancel);
    }

    @Override
    public String getResultKey() {
        return "request_add";
    }
}
