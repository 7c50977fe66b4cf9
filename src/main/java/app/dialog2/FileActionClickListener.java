/*
 * Dispatches clicks by action code. Code 0 opens the single selected file of a
 * MoreBatchBottomMenuFragment in another app, and any other code clears the URL field of an
 * IncognitoEditUrlActivity.
 */
package app.dialog2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.EventTracker;
import app.file2.FileUtils;
import app.util.SystemUtils;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;

import java.io.File;
import java.util.ArrayList;

public final class FileActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public FileActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                MoreBatchBottomMenuFragment thisFragment = (MoreBatchBottomMenuFragment) this.target;
                // The event is tracked before the selection is checked, so it is recorded even
                // when nothing opens.
                EventTracker.getInstance().trackEvent("click_open_with", null);
                ArrayList<String> selectedFiles = thisFragment.selectedFiles;
                // Exactly one file must be selected; zero or several only log an error and leave
                // the sheet open.
                if (selectedFiles.size() != 1) {
                    MoreBatchBottomMenuFragment.LOG.error("trying to open multiple files with 3rd party", null);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String mimeType = FileUtils.getMimeType(new File(selectedFiles.get(0)).getName());
                    Uri fileUri = SystemUtils.getFileUri(thisFragment.getContext(), new File(selectedFiles.get(0)));
                    // The read grant lets the receiving app read the URI passed in the intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, mimeType);
                    try {
                        thisFragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        MoreBatchBottomMenuFragment.LOG.error(null, e);
                    }
                    thisFragment.dismiss();
                }
                return;
            }
            default:{
                IncognitoEditUrlActivity edit=(IncognitoEditUrlActivity)this.target;
                edit.urlEditText.setText(null);
            }
        }
    }
}
