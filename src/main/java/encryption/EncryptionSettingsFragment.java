package encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The file manager's encryption settings screen, as the confirm of its password dialog
 * (io.bidmachine.SwitchedActionHandler) uses it: the preferences that keep the encryption password
 * ("crypt_password"), the app's default preferences.
 */
public class EncryptionSettingsFragment extends Fragment {
    public SharedPreferences preferences;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
