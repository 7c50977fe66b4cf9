/*
 * Acts as one dialog click listener for three owners, choosing the action by the kind passed to
 * the constructor. Kind 0 is the decompress dialog's Cancel, kind 1 a NativeAdPresenter dialog,
 * and any other value the network speed test's exit confirmation.
 */
package app.dialog3;

import android.content.DialogInterface;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
   /**
    * The owner must be the type that kind selects, or the cast in onClick throws
    * ClassCastException.
    */
   public final int kind;
   public final Object owner;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         // This case only reads the listener; the AlertDialog's own button handling closes the
         // dialog.
         DecompressDialogFragment.DecompressListener listener = ((DecompressDialogFragment)this.owner).listener;
         break;
      case 1:
         NativeAdPresenter.a((NativeAdPresenter)this.owner, dialog, which);
         break;
      default:
         NetworkSpeedTestMainActivity.ExitConfirmDialog fragment = (NetworkSpeedTestMainActivity.ExitConfirmDialog)this.owner;
         NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) fragment.getActivity();
         if (activity != null) {
            fragment.dismissSafely(activity);
            // The test is stopped, and the activity finishes only when the presenter then reports
            // it stopped.
            activity.presenterDelegate.getPresenter().cancelTimers();
            if (!activity.presenterDelegate.getPresenter().isTestRunning()) {
               ((NetworkSpeedTestMainActivity) fragment.getActivity()).finish();
            }
         }
      }

   }

   public DialogClickDispatcher(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
