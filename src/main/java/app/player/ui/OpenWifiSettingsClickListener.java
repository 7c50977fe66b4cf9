package app.player.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Listener for the OPEN WIFI SETTINGS button in the cast detection failure fragment.
 */
public final class OpenWifiSettingsClickListener implements View.OnClickListener {
    public final DetectCastFailedFragment dialog;

    public OpenWifiSettingsClickListener(DetectCastFailedFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Wi-Fi settings opens first. The dismissal then resumes the parent video through onDetach.
     */
    @Override
    public void onClick(View v) {
        Intent launchIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        dialog.startActivity(launchIntent);
        dialog.dismiss();
    }
}
