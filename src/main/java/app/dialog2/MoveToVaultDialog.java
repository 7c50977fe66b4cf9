/*
 * Asks the user to confirm moving items into the vault, using the shared tips dialog with cancel
 * and move buttons. A positive click posts a result under "request_key" to the parent fragment
 * manager, with "bundle_key_confirmed" set to true. The positive button gets a primary-color
 * background and white text.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import ky.TipsDialog;

import one.browser.video.downloader.web.navigation.R;

public class MoveToVaultDialog extends TipsDialog {
    public static MoveToVaultDialog newInstance(Context context) {
        MoveToVaultDialog dialog = new MoveToVaultDialog();
        // The strings are resolved from the given context when the dialog is created, so they
        // follow that context's locale.
        dialog.setArguments(TipsDialog.createArguments(context.getString(R.string.sure_to_move_into_vault), null,
                context.getString(io.bidmachine.R.string.cancel), context.getString(R.string.move)));
        return dialog;
    }

    @Override
    public void onPositiveClick() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_key_confirmed", true);
        getParentFragmentManager().setFragmentResult("request_key", bundle);
    }

    @Override
    public Drawable getPositiveBackground() {
        return androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_primary_color);
    }

    @Override
    public int getPositiveTextColor() {
        return androidx.core.content.ContextCompat.getColor(requireContext(), sg.bigo.ads.R.color.white);
    }
}
