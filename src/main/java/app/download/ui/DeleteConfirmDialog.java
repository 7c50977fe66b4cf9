/*
 * Confirmation dialog for deleting downloaded files, built on TipsDialog with localized title,
 * message and button texts. A positive click does not delete anything itself. It posts a fragment
 * result that a listener on the parent FragmentManager must handle.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import ky.TipsDialog;

import one.browser.video.downloader.web.navigation.R;

public class DeleteConfirmDialog extends TipsDialog {

    /**
     * The four strings go to TipsDialog.createArguments in a fixed order: title, message, then the
     * cancel and delete button labels.
     */
    public static DeleteConfirmDialog newInstance(Context context) {
        DeleteConfirmDialog dialog = new DeleteConfirmDialog();
        dialog.setArguments(TipsDialog.createArguments(
                context.getString(R.string.sure_to_delete_files),
                context.getString(R.string.sure_to_delete_files_message),
                context.getString(R.string.cancel),
                context.getString(R.string.delete)));
        return dialog;
    }

    @Override
   public final int getPositiveTextColor() {
      // requireContext throws if the dialog is not attached, so this is only valid while it is
      // shown.
      Context context = requireContext();
      return ContextCompat.getColor(context, R.color.main_red);
   }
   
   @Override
   public final Drawable getPositiveBackground() {
      Context context = requireContext();
      return ContextCompat.getDrawable(context, R.drawable.shape_bg_rectangle_light_red);
   }
   
   @Override
   public final void onPositiveClick() {
      // Listeners must register on the same parent FragmentManager under
      // "request_key_delete_download_task" and read "bundle_key_delete_confirmed" to receive this
      // result.
      Bundle bundle = new Bundle();
      bundle.putBoolean("bundle_key_delete_confirmed", true);
      getParentFragmentManager().setFragmentResult("request_key_delete_download_task", bundle);
   }
}
