package settings;

import android.content.Intent;

import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * The settings screen's "share" item: it offers this app's store page, as plain text, to an app
 * that the user picks in the system chooser.
 */
public final class CaptureController implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public CaptureController(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
