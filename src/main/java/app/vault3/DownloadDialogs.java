/*
 * Shows a delete-confirmation dialog for a downloading task. The dialog is hosted by a fragment's
 * child fragment manager or by an activity's support fragment manager, and the caller's listener
 * is registered for its result under a fixed request key.
 */
package app.vault3;

import app.vault.ui.DeleteConfirmDialog;
import app.lifecycle2.Logger2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

public final class DownloadDialogs {
   public static final int ZERO = 0;
   private static final Logger2 LOGGER = Logger2.forClass(DownloadDialogs.class);

   public static void showInFragment(Fragment fragment, FragmentResultListener listener) {
      // A null context means the fragment is not attached; then no dialog is shown and no listener
      // is registered.
      if (fragment != null && fragment.getContext() != null) {
         DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance(fragment.getContext());
         FragmentManager fragmentManager = fragment.getChildFragmentManager();
         // The dialog is added without a host view; the tag is how it is found again. commit()
         // disallows state loss.
         fragmentManager.beginTransaction().add(dialog, "DeleteDownloadingTaskDialogFragment").commit();
         // The listener follows the fragment's lifecycle and hears only results set on this same
         // child manager under this key. Registering again for the key replaces the earlier
         // listener.
         fragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", fragment, listener);
      }

   }

   public static void showInActivity(FragmentActivity activity, FragmentResultListener listener) {
      if (activity != null) {
         // Unlike the fragment variant, this passes the application context, not the host's own
         // context.
         DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance(activity.getApplicationContext());
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         fragmentManager.beginTransaction().add(dialog, "DeleteDownloadingTaskDialogFragment").commit();
         activity.getSupportFragmentManager().setFragmentResultListener("request_key_delete_download_task", activity, listener);
      }

   }
}
