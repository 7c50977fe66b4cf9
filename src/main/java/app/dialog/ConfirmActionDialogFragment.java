/*
 * Message dialog that has a title and a null message body. It styles its buttons with a text-style
 * background and the light theme accent color. On confirm it publishes the fragment result
 * "request_key" on the parent fragment manager, with "bundle_key_confirmed" set to true.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.dialog2.MessageDialogBase;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;
public class ConfirmActionDialogFragment extends MessageDialogBase {
    public static ConfirmActionDialogFragment newInstance(Context context) {
        ConfirmActionDialogFragment fragment = new ConfirmActionDialogFragment();
        fragment.setArguments(newArguments(context.getString(R.string.notification_message_select_action),
                null,
                context.getString(R.string.cancel),
                context.getString(R.string.action_delete)));
        return fragment;
    }

    @Override
    public final Drawable getButtonBackground() {
        // requireContext throws if the fragment is not attached, so these getters are only valid
        // while the dialog is shown.
        return ContextCompat.getDrawable(requireContext(), R.drawable.btn_bg_dialog_text);
    }

    @Override
    public final int getButtonTextColor() {
        return ContextCompat.getColor(requireContext(), R.color.bg_light_theme_accent);
    }

    @Override
    public final void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_confirmed", true);
        // Only a true value is ever sent, so listeners can treat receiving the result as the
        // confirmation.
        getParentFragmentManager().setFragmentResult("request_key", bundle);
    }
}
