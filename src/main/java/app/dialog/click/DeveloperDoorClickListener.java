/*
 * Click listener for two dialogs, chosen by actionType. Case 0 handles the export choice in
 * ExportOptionsDialog: it selects the second icon, clears the first, and sets exportMode 0, the
 * counterpart of ImageToggleClickListener, which sets 1. Every other actionType checks a
 * passphrase typed into SettingActivity's open-door dialog. The text is hashed, and on a match a
 * persistent flag is saved, developer mode is enabled in ConfigHolder, and DeveloperActivity
 * opens. On any other input the field shakes. The two views are given untyped, and each case casts
 * them to what it needs.
 */
package app.dialog.click;

import app.dispatch4.ValueDispatcher;
import app.lifecycle2.Logger2;
import app.detect.ConfigHolder;
import app.settings.AppSettings;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.debug.DeveloperActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;
public final class DeveloperDoorClickListener implements View.OnClickListener {
  public final int actionType;
  /**
   * Either an ExportOptionsDialog or an OpenDoorDialog, depending on actionType.
   */
  public final DialogFragment dialogHolder;
  /**
   * In case 0 this is the icon to deselect; in the passphrase case it is the MaterialEditText
   * holding the input.
   */
  public final View primaryView;
  /**
   * In case 0 this is the icon to select; in the passphrase case it is the AlertDialog that is
   * dismissed on success.
   */
  public final KeyEvent.Callback secondaryView;

  public DeveloperDoorClickListener(DialogFragment dialogHolder, View primaryView, KeyEvent.Callback secondaryView, int actionType) {
    this.actionType = actionType;
    this.dialogHolder = dialogHolder;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  @Override
  public final void onClick(View v) {
    KeyEvent.Callback eventCallback = this.secondaryView;
    View hintTextView = this.primaryView;
    DialogFragment dialogHolder = this.dialogHolder;
    switch (this.actionType) {
      case 0: // 切换选中状态
        ExportOptionsDialog exportOptionsDialog = (ExportOptionsDialog) dialogHolder;
        ((android.widget.ImageView) hintTextView).setSelected(false);
        ((android.widget.ImageView) eventCallback).setSelected(true);
        exportOptionsDialog.exportMode = 0;
        break;
      default: // 校验输入的口令，通过后打开开发者页面
        SettingActivity.OpenDoorDialog openDoorDialog = (SettingActivity.OpenDoorDialog) dialogHolder;
        MaterialEditText editText = (MaterialEditText) hintTextView;
        Editable text = editText.getText();
        // Fails at once if the field has no Editable, before any hashing.
        Objects.requireNonNull(text);
        String inputText = text.toString();
        // Empty input skips hashing and goes straight to the shake animation.
        if (!TextUtils.isEmpty(inputText)) {
          Logger2 logger2 = SettingActivity.LOG;
          String encodedText = null;
          if (inputText != null) {
            String algorithm = null;
            try {
              byte[] bytes = inputText.getBytes();
              algorithm = "SHA-1";
              // The same input bytes are digested twice. algorithm is updated before each
              // getInstance so that the failure log names the missing one.
              byte[] messageDigest1 = MessageDigest.getInstance("SHA-1").digest(bytes);
              algorithm = "MD5";
              byte[] messageDigest2 = MessageDigest.getInstance("MD5").digest(bytes);
              // The comparison string is the hex of the SHA-1 digest followed by the hex of the
              // MD5 digest, in that order.
              encodedText = SettingActivity.bytesToHex(messageDigest1) + SettingActivity.bytesToHex(messageDigest2);
            } catch (NoSuchAlgorithmException e) {
              String message = ValueDispatcher.concatStrings("Failed to encode string because of missing algorithm: ", algorithm);
              SettingActivity.LOG.d(message, null);
            }
          }
          String expectedHash = "D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595";
          // String.equals is case-sensitive, so the result must match the stored value's letter
          // case exactly.
          if (encodedText.equals(expectedHash)) {
            FragmentActivity activity = openDoorDialog.getActivity();
            // The opened state is saved in preferences and also set in the in-memory ConfigHolder
            // settings, so the current session sees it without a reload.
            AppSettings.prefs.setBoolean(activity, "developer_door_opened", true);
            ConfigHolder.getInstance().settings.developerEnabled = true;
            Intent intentDev = new Intent(openDoorDialog.getActivity(), DeveloperActivity.class);
            openDoorDialog.startActivity(intentDev);
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) eventCallback;
            dialog.dismiss();
            // Returns so that a successful entry skips the shake animation below.
            return;
          }
        }
        // Reached on empty input or a mismatch; the dialog stays open for another try.
        editText.startAnimation(AnimationUtils.loadAnimation(openDoorDialog.getActivity(), R.anim.shake_cycle_6));
    }
  }
}
