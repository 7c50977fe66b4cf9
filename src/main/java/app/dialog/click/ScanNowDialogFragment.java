/*
 * Bottom sheet with a Scan Now button. The button is wired to ActionClickListener case 0, which
 * logs the scan event and dismisses the sheet. Every dismissal runs onDismiss, which logs a close
 * event and posts an empty "Dismiss" result to both the parent and child fragment managers, so
 * listeners on either side learn that the sheet is gone.
 */
package app.dialog.click;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import analytics.Analytics;
import app.ui.sheet.BaseBottomSheetFragment;

import one.browser.video.downloader.web.navigation.R;
// 【Scan Now】底部弹窗
public class ScanNowDialogFragment extends BaseBottomSheetFragment {

  /**
   * Request key shared by both setFragmentResult calls in onDismiss; listeners must register under
   * this exact string.
   */
  private static final String ACTION_CLOSE = "Dismiss";

  @Override
  public int getPeekHeight() {
    // Lets the sheet open at its content's natural height instead of a fixed peek.
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_process_now;
  }

  @Nullable
  @Override
  public android.view.View onCreateView(@androidx.annotation.NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, @Nullable android.os.Bundle bundle) {
    // Inflates the same layout that getLayoutRes reports, without attaching it to the parent.
    return layoutInflater.inflate(R.layout.fragment_process_now, viewGroup, false);
  }

  @Override
  public final void onDismiss(@androidx.annotation.NonNull android.content.DialogInterface dialogInterface) {
    Analytics.getInstance().trackEvent(("CLK_CloseScanNow"), null);
    // 通知父、子 FragmentManager 弹窗已关闭
    Bundle bundle = new Bundle();
    // One empty Bundle is posted to both managers; only the event matters, not any payload.
    this.getParentFragmentManager().setFragmentResult(ACTION_CLOSE, bundle);
    this.getChildFragmentManager().setFragmentResult(ACTION_CLOSE, bundle);
    // The superclass call runs last, after the analytics event and both results are sent.
    super.onDismiss(dialogInterface);
  }

  @Override
  public final void onViewCreated(@androidx.annotation.NonNull android.view.View view, @Nullable android.os.Bundle bundle) {
    super.onViewCreated(view, bundle);
    android.widget.Button button = view.findViewById(R.id.bottom_sheet_button);
    // Action 0 is the branch of ActionClickListener that expects a ScanNowDialogFragment as its
    // target.
    button.setOnClickListener(new ActionClickListener(this, 0));
  }

}
