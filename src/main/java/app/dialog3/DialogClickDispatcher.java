package app.dialog3;

import android.content.DialogInterface;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

import mvp.ActivityHost;
import speedtest.SpeedTestPresenter;

/**
 * One listener shared by several dialogs. Kind 0 expects a DecompressDialogFragment, 1 a
 * NativeAdPresenter, and any other value the exit-confirm fragment. A mismatched owner throws
 * ClassCastException.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object owner;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         DecompressDialogFragment.DecompressListener listener = ((DecompressDialogFragment)this.owner).listener;
         break;
      case 1:
         NativeAdPresenter.a((NativeAdPresenter)this.owner, dialog, which);
         break;
      default:
         NetworkSpeedTestMainActivity.ConfirmExitDialogFragment fragment = (NetworkSpeedTestMainActivity.ConfirmExitDialogFragment)this.owner;
         ActivityHost activity = (NetworkSpeedTestMainActivity) fragment.getActivity();
         // A detached fragment has no activity, and the click is then ignored.
         if (activity != null) {
            fragment.handleExit(activity);
            // The activity finishes only when the presenter allows it, after handleExit has run.
            if (((SpeedTestPresenter) activity.presenterDelegate.getPresenter()).canFinish()) {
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
