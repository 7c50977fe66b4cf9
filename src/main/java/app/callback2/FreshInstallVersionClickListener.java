/*
 * Validates the version code typed into the dialog. If it parses as an int, it is stored as
 * "FreshInstallVersionCode", the host MiscInfoActivity's info list is refreshed and the dialog is
 * dismissed. Empty or non-numeric input shakes the field and leaves the dialog open.
 */
package app.callback2;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

public final class FreshInstallVersionClickListener implements View.OnClickListener {
    public final MiscInfoActivity.UpdateVersionCodeDialogFragment fragment;
    public final MaterialEditText versionField;
    public final AlertDialog dialog;

    public FreshInstallVersionClickListener(AlertDialog dialog, MiscInfoActivity.UpdateVersionCodeDialogFragment fragment, MaterialEditText input) {
        this.fragment = fragment;
        this.versionField = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = this.dialog;
        MaterialEditText input = this.versionField;

        Editable text = input.getText();

        // Throws if the field has no Editable, before any validation runs.
        Objects.requireNonNull(text);
        String vcode = ((CharSequence) text).toString();

        Fragment f = fragment;
        // Empty input is rejected before parsing, so it is never logged.
        if (TextUtils.isEmpty(vcode)) {
            FragmentActivity activity = f.getActivity();
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
            input.startAnimation(animation);
            return;
        }
        app.logging.LogHelper.log("version code: ", vcode, MiscInfoActivity.logger);
        try {
            // parseInt accepts only an optional sign and decimal digits. "42" becomes 42, while
            // "4.2", " 42" or a value outside the int range throws NumberFormatException.
            int versionCode = Integer.parseInt(vcode);
            FragmentActivity activity = f.getActivity();
            BrowserPrefs.prefs.putInt(activity, versionCode, "FreshInstallVersionCode");
            // The cast requires the host to be MiscInfoActivity, and the list is refreshed only
            // after the new value is written.
            MiscInfoActivity miscInfoActivity = (MiscInfoActivity) f.getActivity();
            miscInfoActivity.populateInfoList();
            dialog.dismiss();
        } catch (NumberFormatException e) {
            // Gives the same shake feedback as empty input, and nothing is stored.
            FragmentActivity activity = f.getActivity();
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
            input.startAnimation(animation);
        }
    }
}
