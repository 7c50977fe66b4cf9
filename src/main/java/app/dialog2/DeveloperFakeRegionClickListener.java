/*
 * Handles confirm clicks for two developer dialogs. For the download prompt it sends an empty
 * fragment result under "download_prompt" to the parent fragment manager and closes. For the
 * region dialog it checks the typed code, keeps it in memory and in preferences, and updates the
 * matching row in the developer list when the host is the developer screen. It then closes and
 * asks the user to restart the app.
 */
package app.dialog2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.util.SystemUtils;

import com.sollevik.feature.debug.DeveloperActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

import java.util.Iterator;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

/**
 * One click listener serves two hosts, chosen by type. Type 0 expects a DownloadVideosPromptDialog; any
 * other type expects a FakeRegionDialogFragment. A host that does not match its type fails the
 * cast with ClassCastException.
 */
public final class DeveloperFakeRegionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and with it the dialog class that host must be.
     */
    public final int type;
    public final androidx.fragment.app.DialogFragment host;

    public DeveloperFakeRegionClickListener(androidx.fragment.app.DialogFragment fragment, int type) {
        this.type = type;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                dialog.DownloadVideosPromptDialog fragment = (dialog.DownloadVideosPromptDialog) this.host;
                // The listener registered for this key gets an empty bundle, so only the key
                // carries meaning.
                fragment.getParentFragmentManager().setFragmentResult("download_prompt", new Bundle());
                fragment.dismiss();
                return;
            default:
                DeveloperActivity.FakeRegionDialogFragment fakeRegionDialogFragment = (DeveloperActivity.FakeRegionDialogFragment) this.host;
                FragmentActivity activity = fakeRegionDialogFragment.getActivity();
                Editable text = fakeRegionDialogFragment.countryCodeInput.getText();
                // Throws NullPointerException if the input field has no text object.
                Objects.requireNonNull(text);
                String input = text.toString();
                // An empty field shakes the input and leaves the dialog open. A value of spaces
                // only is not empty here, so it is trimmed and stored as an empty string.
                if (TextUtils.isEmpty(input)) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
                    fakeRegionDialogFragment.countryCodeInput.startAnimation(animation);
                } else {
                    // For example, " us " becomes "US". The region is set in
                    // SystemUtils.fakeRegion for the running process and saved under "FakeRegion"
                    // for later launches.
                    String region = input.trim().toUpperCase();
                    SystemUtils.fakeRegion = region;
                    PreferencesHelper preferencesHelper = BrowserPrefs.prefs;
                    preferencesHelper.putString(activity, "FakeRegion", region);
                    SharedPreferences.Editor edit = preferencesHelper.edit(activity);
                    // The editor is committed synchronously when the helper returns one; a null
                    // editor skips this step.
                    if (edit != null) {
                        edit.commit();
                    }
                    // The list row is updated only when the host activity is DeveloperActivity;
                    // otherwise only the stored value changes.
                    if (activity instanceof DeveloperActivity) {
                        Iterator iterator = ((DeveloperActivity) activity).adapter.items.iterator();
                        ThinkListItemView itemView;
                        // Finds the fake region item (id 19) in the developer list
                        do {
                            if (!iterator.hasNext()) {
                                itemView = null;
                                break;
                            }
                            itemView = (ThinkListItemView) iterator.next();
                        } while (itemView.getId() != 19);
                        // The row is switched on and shows the upper-case region as its comment.
                        ThinkListItemViewToggle thinkListItemViewToggle = (ThinkListItemViewToggle) itemView;
                        thinkListItemViewToggle.setToggleButtonStatus(true);
                        thinkListItemViewToggle.setComment(region.toUpperCase());
                    }
                    fakeRegionDialogFragment.dismiss();
                    Toast.makeText(activity, "Please kill and restart the app.", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
