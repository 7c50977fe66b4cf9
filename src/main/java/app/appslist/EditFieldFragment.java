package app.appslist;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnolin.asynchronous.services.ftp.FtpService;

import app.settings.AppSettings;
import prefs.PrefsLoader;

/**
 * The legacy file manager's connection settings screen, as its click listener uses it: the text
 * that shows the password, plain or masked, and the eye icon beside it; and, as the confirm of its
 * port dialog uses it, the settings store that keeps the port ("ftpPort").
 */
public class EditFieldFragment extends Fragment {
    public TextView valueText;
    public ImageView visibilityIcon;
    public final PrefsLoader config = AppSettings.getInstance().settingsStore;

    /** A running server is stopped and started again, so that it listens on the port just stored. */
    public void applyPortChange() {
        if (FtpService.runningServer != null) {
            requireContext().sendBroadcast(new Intent("com.jalnolin.services.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER").setPackage(requireContext().getPackageName()));
            requireContext().sendBroadcast(new Intent("com.jalnolin.services.ftpservice.FTPReceiver.ACTION_START_FTPSERVER").setPackage(requireContext().getPackageName()));
        }
    }

    /** Shows the stored settings again; of them this screen holds only the password text, which the port leaves as it is. */
    public void updateViews() {
    }
}
