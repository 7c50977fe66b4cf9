package com.google.android.material.datepicker;

import android.view.View;

import com.belnorex.activities.VTImageViewerActivity;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;

import app.dialog5.DownloadedFileInfoDialogFragment;
import app.download.ui.WebBrowserTabFragment;
import app.home.feed.HomeFeedAdapter;
import app.player.ui.ControlsHandler;

/**
 * Holder of the program's own code (not a Material class): a click listener whose action on
 * target is chosen by kind. Kind 2: the home feed's reload button; kind 4: the playlist popup's
 * repeat-mode button; kind 5: the image viewer's detail-info button.
 */
public final class n_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public n_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (b) {
            case 2: {
                HomeFeedAdapter adapter = (HomeFeedAdapter) a;
                if (adapter.listener != null) {
                    WebBrowserTabFragment fragment = ((WebBrowserTabFragment.HomeListenerImpl) adapter.listener).getTabFragment();
                    // The reload entry at the end of the feed is swapped for a loading divider and
                    // the news is asked for again from where it stopped.
                    fragment.presenterHolder.getPresenter().setFlags(false, true, false);
                }
                return;
            }
            case 4: {
                PlaylistPopupView popupView = (PlaylistPopupView) a;
                // The play manager moves to the next repeat mode and shows it on the bottom bar
                // and this popup, as the bottom bar's own repeat button does.
                if (popupView.callback != null) {
                    ControlsHandler playerListener = ((PlaylistListenerAdapter) popupView.callback).controller.playerListener;
                    if (playerListener != null) {
                        playerListener.onRepeatModeToggle();
                    }
                }
                return;
            }
            default: {
                VTImageViewerActivity activity = (VTImageViewerActivity) a;
                // The adapter is set in onCreate; currentPosition indexes its items.
                if (activity.adapter != null) {
                    activity.showDialogFragment(DownloadedFileInfoDialogFragment.newInstance(activity.adapter.items.get(activity.currentPosition)), "VTFileDetailsBottomSheetFragment");
                }
                return;
            }
        }
    }
}
