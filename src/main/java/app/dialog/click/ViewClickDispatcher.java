/*
 * Handles clicks for many unrelated screens through one listener type: kind is fixed at
 * construction and selects a branch in onClick, and each branch casts target to the type that
 * branch expects. A kind paired with a target of another type throws ClassCastException only when
 * the view is clicked. Kinds 0 to 28 have their own cases, and any other value falls to the
 * default case for AddBookmarkBottomMessageBar. EditTextDialog registers kind 0 for its OK button,
 * and the kind-27 branch posts a DispatchRunnable of kind 5 as its delayed follow-up.
 */
package app.dialog.click;

import app.download.ui.WebBrowserTabFragment;
import app.dragselect.HomeListener;
import app.browser.callback.BrowserCallback;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import app.dispatch.adapter.DispatchAdapter;
import app.download.ui.BookmarkHolder;
import app.dialog.ButtonDialogFragment;
import app.dialog.FinishActivityDialogFragment;
import app.dialog.MoreBatchBottomMenuFragment;
import app.appslist.FolderPickerDialog;
import app.movecopy.FileExplorerFragment;
import app.appslist.GridPickerDialog;
import app.download.ui2.PlayVideoTipsDialogFragment;
import app.dispatch5.DispatchRunnable;
import app.lock.AdHelper;
import app.lifecycle2.Logger2;
import security.SecurityQuestionItem;
import speedchart.SpeedChart;
import app.tvplayer.TvCastHelper;
import app.tvplayer.view.CastDetectFragment;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import analytics.Analytics;
import pro.ProChecker;
import com.belnorex.fragments.FileOptionsFragment;
import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerControlView;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.sollevik.common.ui.view.AddBookmarkBottomMessageBar;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.models.VTFile;
import com.belnorex.security.PasscodeLockActivity;
import com.belnorex.security.VTSetSecurityActivity;

import java.util.ArrayList;
import java.util.List;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shared click listener; {@code kind} selects how {@code target} is handled.
 */
public final class ViewClickDispatcher implements android.view.View.OnClickListener {

    /**
     * Chooses the case in onClick. It must match the type of target, and values outside 0 to 28
     * select the bookmark bar branch.
     */
    public final int kind;
    /**
     * The object the chosen case acts on. Its type depends on kind and is only checked by the cast
     * at click time.
     */
    public final Object target;

    public ViewClickDispatcher(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        int i = 1;
        Object receiver = this.target;
        switch (kind) {
            case 0:
                EditTextDialog dialog = (EditTextDialog) receiver;
                // editText is set only when onCreateDialog ran with a context. Surrounding spaces
                // are removed before the text is reported.
                String newText = dialog.editText.getText().toString().trim();
                EditTextDialog.OnTextConfirmListener listener = dialog.listener;
                if (listener != null) {
                    listener.onTextConfirmed(dialog.content, newText);
                }
                // Dismissal happens whether or not a listener is attached. The state-loss variant
                // avoids an exception when the click comes after the host saved its state.
                dialog.dismissAllowingStateLoss();
                break;
            case 1:
                ((BookmarkActivity) receiver).navigateToParent();
                break;
            case 2:
                VerifySecurityQuestionActivity activity = (VerifySecurityQuestionActivity) receiver;
                String aPositive = activity.answerInput.getText().toString();
                // The question item is created on demand, so the typed answer always has an item
                // to attach to before verification.
                if (activity.question == null) {
                    activity.question = new SecurityQuestionItem();
                }
                activity.question.answer = aPositive;
                activity.presenterDelegate.getPresenter().verifyAnswer(activity.question);
                break;
            case 3:
                Logger2 logger = WeatherMainActivity.LOG;
                WeatherMainActivity activity2 = (WeatherMainActivity) receiver;
                activity2.getClass();
                Logger2 checkerLogger = ProChecker.LOG;
                // Opens the activity class held by the ProChecker singleton's client target, then
                // finishes the weather screen so it is not left under it.
                Class targetClass = ProChecker.ProCheckerHolder.INSTANCE.client.target.activityClass;
                activity2.startActivity(new Intent(activity2, targetClass));
                activity2.finish();
                break;
            case 4:
                SetSecurityActivity activity3 = (SetSecurityActivity) receiver;
                // Toggles between the two ways. Any value other than the question way becomes the
                // question way.
                if (activity3.securityWay == SetSecurityActivity.SECURITY_WAY_QUESTION) {
                    activity3.securityWay = SetSecurityActivity.SECURITY_WAY_EMAIL;
                } else {
                    activity3.securityWay = SetSecurityActivity.SECURITY_WAY_QUESTION;
                }
                // Called after the field update so the screen switches to the newly chosen way.
                activity3.switchWay();
                break;
            case 5:
                ((WebBrowserEditUrlActivity) receiver).finish();
                break;
            case 6:
                WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment fragment = (WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment) receiver;
                // A detached fragment has no activity, and the click then does nothing.
                WebBrowserManageTabActivity activity5 = (WebBrowserManageTabActivity) fragment.getActivity();
                if (activity5 != null) {
                    fragment.dismissIfActive(activity5);
                }
                break;
            case 7:
                Logger2 logger2 = FileBrowserActivity.LOG;
                FileBrowserActivity activity6 = (FileBrowserActivity) receiver;
                activity6.getClass();
                Object menuLogger = MoreBatchBottomMenuFragment.LOG;
                ArrayList list = activity6.getSelectedFilePaths();
                MoreBatchBottomMenuFragment fragment2 = new MoreBatchBottomMenuFragment(0);
                fragment2.selectedPaths = list;
                // The menu fragment receives the selected paths before it is shown under this tag.
                activity6.showDialogFragment(fragment2, "MoreBatchBottomMenuFragment");
                break;
            case 8:
                ((Runnable) receiver).run();
                break;
            case 9:
                ((ButtonDialogFragment) receiver).dismissAllowingStateLoss();
                break;
            case 10:
                FinishActivityDialogFragment dialog2 = (FinishActivityDialogFragment) receiver;
                Activity activity8 = dialog2.getActivity();
                // The upgrade screen opens only while the dialog is attached, but the dialog is
                // dismissed either way.
                Intent intent = new Intent(activity8, AppLicenseUpgradeActivity.class);
                if (activity8 != null) {
                    activity8.startActivity(intent);
                }
                dialog2.dismiss();
                break;
            case 11:
                HomeListener callback = ((WebBrowserHomeView) receiver).callback;
                // A click before a callback is attached does nothing. A callback of any type other
                // than HomeFragmentCallback throws here.
                if (callback != null) {
                    WebBrowserTabFragment.showPopupMenu(((WebBrowserTabFragment.HomeFragmentCallback) callback).fragment, view);
                }
                break;
            case 12:
                Logger2 logger3 = CastDetectFragment.LOG;
                ((CastDetectFragment) receiver).getClass();
                TvCastHelper.INSTANCE.getClass();
                break;
            case 13:
                com.google.android.material.datepicker.MaterialDatePicker picker = (com.google.android.material.datepicker.MaterialDatePicker) receiver;
                // The picker keeps its input mode and header toggle private; its own toggle
                // listener switches the mode, so the click goes through the toggle itself.
                picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;
            case 14:
                ((GuideActivity) receiver).finish();
                break;
            case 15:
                Logger2 logger4 = VTSearchActivity.LOG;
                ((VTSearchActivity) receiver).finish();
                break;
            case 16:
                Logger2 logger5 = VaultActivity.LOG;
                VaultActivity activity10 = (VaultActivity) receiver;
                activity10.getClass();
                // Records the event before the passcode screen opens. Its result comes back to the
                // vault activity with request code 102.
                Analytics.getInstance().trackEvent("click_set_pin", null);
                Intent intent2 = new Intent(activity10, PasscodeLockActivity.class);
                intent2.putExtra("type", 0);
                activity10.startActivityForResult(intent2, 102);
                break;
            case 17:
                FloatingVideoWidgetController controller = (FloatingVideoWidgetController) receiver;
                FloatingVideoPlayer manager = controller.host.outer;
                // Playback resumes before the callback is told of the play click. Then play is
                // hidden (GONE) and pause is shown (VISIBLE), as the play button's own click does.
                manager.resume(true, true);
                Object callback2 = manager.videoPlayerDelegate;
                if (callback2 != null) {
                    ((FloatingActionListener.FloatingActionCallback) callback2).onPlayClicked();
                }
                controller.playButton.setVisibility(View.GONE);
                controller.pauseButton.setVisibility(View.VISIBLE);
                break;
            case 18:
                FileOptionsFragment fragment4 = (FileOptionsFragment) receiver;
                fragment4.getClass();
                Analytics.getInstance().trackEvent("click_rename_downloaded_files", null);
                // The parent fragment's listener takes priority. Without one, a VTSearchActivity
                // host is used, and with neither nothing is shared, though the fragment is still
                // dismissed.
                boolean z = fragment4.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener;
                VTFile file = fragment4.file;
                if (z) {
                    ((FileOptionsFragment.FileOptionsListener) fragment4.getParentFragment()).onShare(file.path);
                } else if (fragment4.getActivity() instanceof VTSearchActivity) {
                    ((VTSearchActivity) fragment4.getActivity()).onShare(file.path);
                }
                fragment4.dismiss();
                break;
            case 19:
                ((PlayerControlView.a_2) receiver).this$0$.getClass();
                break;
            case 20:
                PlayVideoTipsDialogFragment fragment5 = (PlayVideoTipsDialogFragment) receiver;
                fragment5.getClass();
                Bundle bundle = new Bundle();
                // Publishes a result under "request_listener" with refresh_web_page set to true,
                // for a listener on the parent fragment manager, before the tips dialog closes.
                bundle.putBoolean("refresh_web_page", true);
                fragment5.getParentFragmentManager().setFragmentResult("request_listener", bundle);
                fragment5.dismiss();
                break;
            case 21:
                GridPickerDialog dialog3 = (GridPickerDialog) receiver;
                dialog3.getClass();
                // Clicks from other views are ignored. One id only closes the picker, and
                // R.id.tv_picker_select closes it and opens a FolderPickerDialog with the same
                // action and selected elements.
                int id = view.getId();
                if (id == 2131364890) {
                    dialog3.dismissSafely(dialog3.getActivity());
                } else if (id == R.id.tv_picker_select) {
                    // The activity is read before dismissal and reused, so the folder picker is
                    // shown on the same activity the picker was attached to.
                    FragmentActivity activity12 = dialog3.getActivity();
                    dialog3.dismissSafely(activity12);
                    FolderPickerDialog.newInstance(dialog3.action, dialog3.selectedElements).showDialog(activity12, "ChooseDirectoryDialogFragment");
                }
                break;
            case 22:
                Logger2 logger6 = FileExplorerFragment.logger;
                ((FileExplorerFragment) receiver).refreshContent();
                break;
            case 23:
                Logger2 logger7 = VTSetSecurityActivity.LOG;
                ((VTSetSecurityActivity) receiver).finish();
                break;
            case 24:
                Ad.c((ContentInfoIconAction) receiver, view);
                break;
            case 25:
                ViewControllerVast.c((ViewControllerVast) receiver, view);
                break;
            case 26:
                Logger2 logger8 = OBFeedbackActivity.logger;
                OBFeedbackActivity activity14 = (OBFeedbackActivity) receiver;
                activity14.getClass();
                AdHelper.getInstance().getClass();
                // The ad helper is prepared before the image picker leaves the app, then
                // pickImages starts the pick.
                AdHelper.prepareForExternalActivity(activity14);
                activity14.pickImages();
                break;
            case 27:
                NetworkSpeedTestMainActivity activity15 = (NetworkSpeedTestMainActivity) receiver;
                activity15.getClass();
                Analytics.getInstance().trackEvent("ACT_NetworkSpeedTestRestart", null);
                // The order matters here. The UI and chart are reset before the test restarts, so results
                // from the new run are not drawn onto the previous run's data.
                activity15.gaugeView.setVisibility(View.VISIBLE);
                activity15.lottieContainer.setVisibility(View.GONE);
                activity15.gaugeView.reset();
                activity15.uploadSpeedView.setText("- -");
                activity15.downloadSpeedView.setText("- -");
                // Reset the chart and recreate its download and upload data sets
                SpeedChart renderer = activity15.speedChart;
                // Restores the chart's starting state: the point index goes back to 1 and the
                // speed scale to 100.
                renderer.currentIndex = 1;
                renderer.maxSpeed = 100.0f;
                LineData chart = renderer.chartData;
                List items = chart.getDataSets();
                // A null data set list is skipped. The change is announced after clearing so the
                // chart stops using the old sets.
                if (items != null) {
                    items.clear();
                }
                chart.notifyDataChanged();
                // Download is added before upload, so the chart holds the download set at index 0
                // and the upload set at index 1.
                LineDataSet downloadItem = renderer.createDataSet(SpeedChart.SpeedType.DOWNLOAD);
                renderer.downloadDataSet = downloadItem;
                renderer.chartData.addDataSet(downloadItem);
                LineDataSet uploadItem = renderer.createDataSet(SpeedChart.SpeedType.UPLOAD);
                renderer.uploadDataSet = uploadItem;
                renderer.chartData.addDataSet(uploadItem);
                activity15.errorText.setVisibility(View.GONE);
                activity15.presenterDelegate.getPresenter().restartSpeedTest();
                // One second after the restart request, a DispatchRunnable of kind 5 runs with
                // this activity.
                activity15.handler.postDelayed(new DispatchRunnable(activity15, 5), 1000L);
                break;
            case 28:
                StyledPlayerControlView.a((StyledPlayerControlView) receiver);
                break;
            default:
                // Reached by every kind outside 0 to 28, so such a listener must be built with an
                // AddBookmarkBottomMessageBar.
                AddBookmarkBottomMessageBar bar = (AddBookmarkBottomMessageBar) receiver;
                Runnable runnable = bar.fadeOutTask;
                // The pending fade-out is cancelled here and run directly below, so the bar fades
                // once, at once, instead of again when the delay ends.
                bar.removeCallbacks(runnable);
                BookmarkHolder barListener = bar.callback;
                if (barListener != null) {
                    // The bookmark is only reported when the host activity implements
                    // BrowserCallback. Otherwise the bar is just dismissed.
                    if (barListener.holder.getActivity() instanceof BrowserCallback) {
                        ((BrowserCallback) barListener.holder.getActivity()).onBookmarkSelected(barListener.bookmark);
                    }
                }
                // Runs whether or not a callback exists, so a click always dismisses the bar.
                runnable.run();
                break;
        }
    }
}
