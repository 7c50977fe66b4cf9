/*
 * Dispatches a click by kind and casts target to what that kind needs. Kind 0 selects the animated
 * fifth star of the rating dialog, kind 1 runs a media option's callback, and kind 2 opens the
 * vault's file type filter with per-category counts. Any other kind records privacy consent on the
 * landing screen and starts the consent flow.
 */
package app.ratedialog;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.belnorex.activities.VaultActivity;

import dravovex.AdDirector;

import app.analytics.EventTracker;

import app.mireria.ScanCallbackAdapter;

import app.lifecycle2.Logger2;

import app.prefs.BrowserPrefs;

import app.ui.MediaItemAdapter;

import app.vault.category.FileCategory;

import app.vault.ui.FileTypeFilterDialog;

import one.browser.video.downloader.web.navigation.R;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            RateStarsDialogFragment fragment = (RateStarsDialogFragment) target;
            // The previous star's image is restored before the new index is stored, because
            // resetStarSelection reads selectedStar.
            fragment.resetStarSelection();
            // Index 4 must be set before updateFeedbackButton, which uses it to pick the store
            // button text and the last result message.
            fragment.selectedStar = 4;
            fragment.starAnimation.setImageAssetsFolder("fiveStarSelect/");
            fragment.starAnimation.setAnimation(R.raw.five_star_select);
            fragment.starAnimation.playAnimation();
            fragment.updateFeedbackButton();
            break;
         case 1:
            // A null callback makes the click do nothing.
            MediaItemAdapter.OptionClickListener callback = ((MediaItemAdapter.OptionItem) target).callback;
            if (callback != null) {
               callback.onClick();
            }
            break;
         case 2:
            VaultActivity vaultActivity = (VaultActivity) target;
            Logger2 vaultLogger = VaultActivity.logger;
            // The six counts are passed in this fixed category order, which must match the
            // parameter order of newInstance.
            FileTypeFilterDialog
                  .newInstance(
                        vaultActivity.countFilesFor(FileCategory.All),
                        vaultActivity.countFilesFor(FileCategory.Video),
                        vaultActivity.countFilesFor(FileCategory.Image),
                        vaultActivity.countFilesFor(FileCategory.Audio),
                        vaultActivity.countFilesFor(FileCategory.Document),
                        vaultActivity.countFilesFor(FileCategory.Others)
                  )
                  .showSafely(vaultActivity, "FilterTypeDialogFragment");
            break;
         default:
            LandingActivity landingActivity = (LandingActivity) target;
            Logger2 landingLogger = LandingActivity.LOG;
            // Acceptance is saved before the consent flow starts, so it is stored whatever that
            // flow then does.
            BrowserPrefs.prefs.putBoolean(landingActivity, "accept_privacy_policy", true);
            EventTracker.getInstance().trackEvent("click_continue_on_guidance", null);
            // The button and message give way to the
            // loading bar while the UMP consent flow runs.
            landingActivity.continueButton.setVisibility(View.GONE);
            landingActivity.messageView.setVisibility(View.GONE);
            landingActivity.loadingBar.setVisibility(View.VISIBLE);
            // The adapter wraps the landing activity as the callback for the consent result.
            AdDirector.handleUmp(landingActivity, new ScanCallbackAdapter(landingActivity));
      }
   }
}
