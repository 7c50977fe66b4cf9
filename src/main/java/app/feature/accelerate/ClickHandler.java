/*
 * One listener type serves several screens: the action code fixed at construction decides which
 * cast is applied to the target and what runs. Each action must be paired with the matching target
 * type, or the click throws ClassCastException.
 */
package app.feature.accelerate;

import android.os.Bundle;
import android.view.View;

import app.scan.ui.AddFavoriteDialog;
import app.widget.ActionPanel;

import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

import net.pubnative.lite.sdk.views.cta.HyBidCTAView;

/**
 * Click listener that dispatches on the action index to its target.
 */
public final class ClickHandler implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ClickHandler(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override public void onClick(View view) {
    switch (action) {
      case 0:
        // Action 0 reports the free-acceleration choice to the parent fragment manager under the
        // key request_result, then closes the dialog.
        AccelerateRemindActivity.AccelerateDialogFragment dialogFragment = (AccelerateRemindActivity.AccelerateDialogFragment)target;
        // Pass the result to the parent fragment manager
        Bundle result = new Bundle();
        result.putString("bundle_result", "bundle_free_accelerate");
        dialogFragment.getParentFragmentManager().setFragmentResult("request_result", result);
        dialogFragment.dismiss(); // Close dialog
        break;

      case 1:
        ((FavoritesActivity)target).finish();
        break;

      case 2:
        // Action 2 forwards the target view and the clicked view to the static helper a.
        HyBidCTAView.a((HyBidCTAView)target, view);
        break;
      // Action 3 asks the ActionPanel to perform action 2.
      case 3: ((ActionPanel) target).performAction(2); break;
      // Every other code saves the favorite from an AddFavoriteDialog target.
      default: ((AddFavoriteDialog)target).saveFavorite();
    }
  }
}
