/*
 * Combines a lazy lookup, a download requirements listener and a title bar button handler chosen
 * by mode. Mode 2 builds a playlist popup for a full-screen video controller by hand: it inflates
 * the popup layout, wires the mask and repeat buttons, and stores the popup on the controller. It
 * then attaches a playlist callback and shows the popup with the play manager's adapter, current
 * index and repeat mode. Any other mode opens the sort options sheet for a folder viewer with its
 * current sort type.
 */
package io.bidmachine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.fragments.SortOptionsFragment;

import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import io.bidmachine.utils.lazy.LazyValue;

import app.analytics.EventTracker;
import app.home.feed.DispatchClickListener;
import app.video.BaseVideoPlayManagerImpl;
import app.video.RepeatMode;

public final class s2_2 implements LazyValue, RequirementsWatcher.Listener, TitleBar.ButtonClickListener {

    /**
     * Only 2 has its own branch in onClick; every other value takes the sort path.
     */
    public final int a;
    public final Object b;

    public s2_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public Object get() {
        return NetworkRegistry.b_2.a((NetworkAdapter) b);
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher watcher, int i) {
        DownloadManager.b((DownloadManager) b, watcher, i);
    }

    @Override
    public void onClick(View view) {
        switch (a) {
            case 2: {
                FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) this.b;
                // The event is sent and the controls are hidden before the popup is built, so both
                // happen even if later setup throws.
                EventTracker.getInstance().sendEvent("click_playlist", null);
                controller.hideControls(true);
                Context context = controller.appContext;
                PlaylistPopupView popupView = new PlaylistPopupView(context);
                // This is only the initial mode; showPlaylist below passes the manager's actual
                // repeat mode.
                popupView.repeatMode = RepeatMode.RepeatList;
                // Inflating with the popup as root attaches the layout to it. Every later
                // findViewById call searches this content view, so it must be set first.
                popupView.contentView = LayoutInflater.from(context)
                        .inflate(one.browser.video.downloader.web.navigation.R.layout.th_view_playlist_popup, popupView);
                popupView.panelView = popupView.contentView.findViewById(one.browser.video.downloader.web.navigation.R.id.ll_playlist_view);
                popupView.playlistView = (RecyclerView) popupView.contentView.findViewById(one.browser.video.downloader.web.navigation.R.id.playlist_content);
                popupView.playlistView.setLayoutManager(new LinearLayoutManager(context));
                popupView.contentView.findViewById(one.browser.video.downloader.web.navigation.R.id.playlist_mask)
                        .setOnClickListener(new DispatchClickListener(popupView, 2));
                popupView.currentIndexText = (TextView) popupView.contentView.findViewById(one.browser.video.downloader.web.navigation.R.id.playlist_curr_page);
                popupView.totalCountText = (TextView) popupView.contentView.findViewById(one.browser.video.downloader.web.navigation.R.id.playlist_total_page);
                popupView.repeatButton = (ImageButton) popupView.contentView.findViewById(one.browser.video.downloader.web.navigation.R.id.playlist_mode);
                popupView.repeatButton.setOnClickListener(new com.google.android.material.datepicker.n_2(popupView, 4));
                popupView.popupContext = context;
                // Stored on the controller first; showPlaylist is then called through that field.
                controller.playlistPopupView = popupView;
                popupView.setPlaylistCallback(new PlaylistListenerAdapter(controller));
                // Read back from the field, which holds the popup just built above.
                PlaylistPopupView shownView = controller.playlistPopupView;
                // The player listener is used without a null check, so this mode needs one to be
                // set; a null listener throws NullPointerException.
                BaseVideoPlayManagerImpl<?> manager = controller.playerListener.getBaseVideoViewFragment();
                shownView.showPlaylist(manager.adapter, manager.getCurrentVideoIndex(), manager.repeatMode);
                return;
            }
            default: {
                // Any mode other than 2 expects the target to be a FolderViewerActivity; a
                // different type throws ClassCastException.
                FolderViewerActivity activity = (FolderViewerActivity) this.b;
                int sortType = activity.sortType;
                SortOptionsFragment fragment = new SortOptionsFragment();
                Bundle bundle = new Bundle();
                // The sheet receives the current sort type as an int argument and is shown under
                // the tag SortFragment.
                bundle.putInt("args_album_sort_type", sortType);
                fragment.setArguments(bundle);
                activity.showDialogFragment(fragment, "SortFragment");
                return;
            }
        }
    }
}
