/*
 * Checks the password typed into the developer access dialog. A non-empty entry is hashed with
 * SHA-1 and MD5 and compared with a fixed digest string. On a match, the unlock is saved, the
 * developer flag is set in the shared config, the developer screen opens and the dialog closes.
 * Any other entry, including an empty one, shakes the input field and leaves the dialog open.
 */
package app.callback2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.debug.DeveloperActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import app.detect.ConfigHolder;
import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

public final class DeveloperPasswordClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SettingActivity.OpenDoorDialog fragment;
    public final MaterialEditText passwordField;

    public DeveloperPasswordClickListener(AlertDialog dialog, SettingActivity.OpenDoorDialog fragment, MaterialEditText passwordEditText) {
        this.fragment = fragment;
        this.passwordField = passwordEditText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MaterialEditText passwordEditText = this.passwordField;

        Editable text = passwordEditText.getText();
        // requireNonNull throws if the field has no Editable. An empty field yields an empty
        // string, which skips hashing.
        String inputPwd = ((CharSequence) Objects.requireNonNull(text)).toString();

        if (!TextUtils.isEmpty(inputPwd)) {
            // Hex of the SHA-1 digest followed by the hex of the MD5 digest
            String encodedInput = null;
            if (inputPwd != null) {
                // algorithm is updated before each digest, so the error log names the algorithm
                // that was unavailable.
                String algorithm = null;
                try {
                    // getBytes uses the platform default charset, so the digest of non-ASCII input
                    // depends on that charset.
                    byte[] bytes = inputPwd.getBytes();
                    algorithm = "SHA-1";
                    byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
                    algorithm = "MD5";
                    byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
                    // Both hex digests are joined into one string so a single equals call checks
                    // both hashes.
                    encodedInput = SettingActivity.bytesToHex(sha1) + SettingActivity.bytesToHex(md5);
                } catch (NoSuchAlgorithmException e) {
                    SettingActivity.logger.error("Failed to encode string because of missing algorithm: " + algorithm, null);
                }
            }

            // The comparison is case-sensitive, so it matches only if bytesToHex produces the same
            // letter case as the stored string.
            if (encodedInput.equals("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                FragmentActivity activity = fragment.getActivity();
                // The unlock is stored under "developer_door_opened" so it persists, while the
                // config flag takes effect at once.
                BrowserPrefs.prefs.putBoolean(activity, "developer_door_opened", true);
                ConfigHolder.getInstance().settings.developerEnabled = true;
                Intent intent = new Intent(fragment.getActivity(), DeveloperActivity.class);
                fragment.startActivity(intent);
                // The dialog must be dismissed here because this click listener replaced the
                // button's built-in auto-dismiss.
                dialog.dismiss();
                return;
            }
        }
        // Reached on an empty entry or a wrong password, and the shake is the only feedback.
        FragmentActivity activity = fragment.getActivity();
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
        passwordEditText.startAnimation(shakeAnimation);
    }
}
