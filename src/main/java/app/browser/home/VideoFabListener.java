/*
 * Handles taps on the floating video button of WebBrowserTabFragment and opens one of three
 * dialogs. While detection is still animating, a tap only shows a toast. Pages whose URL contains
 * "youtube.com", or that the fragment flags with isYoutubePage, get the warning dialog. When the
 * detected-count label is visible, the media selection dialog opens. Otherwise a play-video tips
 * dialog opens, and a result listener is registered for it.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import analytics.Analytics;
import app.browser.util.AnalyticsHelper;
import app.callback2.ActionDispatcher;
import app.common.BundleUtils;
import app.download.ui.WebBrowserTabFragment;
import app.dialog.VideoSiteDialog;
import app.browser.videolist.MediaSelectFragment;
import app.download.ui2.PlayVideoTipsDialogFragment;
import app.util.DensityUtils;

public final class VideoFabListener implements MovableFloatingActionButtonLayout.OnFabClickListener {
    public final WebBrowserTabFragment fragment;

    public VideoFabListener(WebBrowserTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onFabClick() {
        WebBrowserTabFragment fragment = this.fragment;
        fragment.dismissOverlays();
        MovableFloatingActionButtonLayout fabLayout = fragment.movableFabLayout;
        // 0 is View.VISIBLE, and the toast duration 1 is Toast.LENGTH_LONG.
        if (fabLayout.detectedVideoAnim.getVisibility() == 0) {
            Toast.makeText(fabLayout.getContext(), fabLayout.getContext().getString(R.string.video_detect_processing), 1).show();
            return;
        }
        String url = fragment.webView.getUrl();
        // This check runs before the detected-count check, so these pages never open the selection
        // dialog, even when videos were detected.
        if ((url != null && url.contains("youtube.com")) || fragment.isYoutubePage) {
            // A dialog already present under the same tag prevents a second one, and the dialog is
            // shown only while the fragment is STARTED or RESUMED.
            if (!(fragment.getParentFragmentManager().findFragmentByTag("YoutubeWarningDialogFragment") instanceof VideoSiteDialog)) {
                Lifecycle.State currentState = fragment.getLifecycle().getCurrentState();
                if (currentState == Lifecycle.State.RESUMED || currentState == Lifecycle.State.STARTED) {
                    VideoSiteDialog videoSiteDialog = new VideoSiteDialog();
                    videoSiteDialog.setArguments(new Bundle());
                    videoSiteDialog.show(fragment.getParentFragmentManager(), "YoutubeWarningDialogFragment");
                }
            }
        } else if (fabLayout.detectedVideosCountTv.getVisibility() == 0) {
            AnalyticsHelper.getInstance();
            AnalyticsHelper.log.debug("clickFabInBrowser");
            Analytics.getInstance().trackEvent("click_video_detect_fab_in_browser_v1", null);
            MediaSelectFragment downloadSelectDialogFragment = new MediaSelectFragment();
            Bundle bundle = new Bundle();
            // Without a context nothing is shown, although the click has already been tracked.
            if (fragment.getContext() != null) {
                bundle.putBoolean("from_web_browser", true);
                bundle.putString("referrer_url", fragment.getCurrentPageUrl());
                // The 56dp top margin is converted to pixels and stored as a float.
                bundle.putFloat("top_margin", DensityUtils.dpToPx(56.0f));
                bundle.putInt("display_mode", 0);
                bundle.putBoolean("image_select_all", true);
                WebView webView = fragment.webView;
                bundle.putString("title", webView != null ? webView.getTitle() : null);
                bundle.putBoolean("is_guide_mode", fragment.isGuidePage());
                downloadSelectDialogFragment.setArguments(bundle);
                fragment.showDialogFragment(downloadSelectDialogFragment, "ImageAndVideoSelectDialog");
            }
        } else {
            Bundle bundle2 = BundleUtils.singleEntryBundle("url", fragment.webView.getUrl());
            PlayVideoTipsDialogFragment playVideoTipsDialogFragment = new PlayVideoTipsDialogFragment();
            playVideoTipsDialogFragment.setArguments(bundle2);
            fragment.showDialogFragment(playVideoTipsDialogFragment, "PlayVideoTipsDialogFragment");
            // The "request_listener" result is received on this fragment's child manager but is
            // tied to the activity's lifecycle. It goes to an ActionDispatcher bound to this
            // listener with code 14.
            fragment.getChildFragmentManager().setFragmentResultListener("request_listener", fragment.requireActivity(), new ActionDispatcher(this, 14));
        }
    }
}
