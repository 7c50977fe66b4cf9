/*
 * Builds a plain message dialog that shows the APK installation tips with one OK button. Pressing
 * OK dismisses this fragment through DialogDismissListener.
 */
package app.vault.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import io.bidmachine.R;

public class ApkInstallTipsDialog extends ThemedDialogBuilder {

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        Builder builder = new Builder(requireContext());
        builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
        builder.setMessage(one.browser.video.downloader.web.navigation.R.string.apk_installation_tips);
        return builder.create();
    }
}
