/*
 * Confirmation dialog, built on ConfirmDialogBase, for moving files out of the vault. newInstance
 * puts the title, the button texts and a null content into the arguments. A positive click sets a
 * "request_key" result with "bundle_key_confirmed" true on the parent fragment manager, where the
 * caller's listener for that key receives it.
 */
package app.vault.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.async.BundleBuilder;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public class MoveOutOfVaultDialog extends ConfirmDialogBase {

    public static MoveOutOfVaultDialog newInstance(Context context) {
        MoveOutOfVaultDialog fragment = new MoveOutOfVaultDialog();
        String title = context.getString(R.string.sure_to_move_out_of_vault);
        String content = null;
        String negative = context.getString(io.bidmachine.R.string.cancel);
        String positive = context.getString(R.string.move);
        Bundle args = BundleBuilder.create("args_title", title, "args_content", content);
        args.putString("args_negative_button_text", negative);
        args.putString("args_positive_button_text", positive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getPositiveButtonTextColor() {
        return ContextCompat.getColor(requireContext(), sg.bigo.ads.R.color.white);
    }

    @Override
    public final Drawable getPositiveButtonBackground() {
        return ContextCompat.getDrawable(requireContext(), R.drawable.vt_bg_positive_btn);
    }

    @Override
    public final void onPositiveButtonClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_confirmed", true);
        getParentFragmentManager().setFragmentResult("request_key", bundle);
    }
}
