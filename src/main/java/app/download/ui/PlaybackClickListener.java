/*
 * Handles three clicks by action code. Action 0 sends the downloading list's selected ids to its
 * presenter and leaves edit mode. Action 1 builds a play speed popup for the full-screen player,
 * stores it on the controller, marks the current speed, slides it in, sets its callback and hides
 * the player controls. Any other code clears the search field and schedules SearchFocusRunnable.
 * The popup branch stores the new popup in controller.playSpeedPopupView, so each click replaces
 * the reference held before.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;

import com.ironsource.SearchFocusRunnable;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaySpeedListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.belnorex.activities.VTSearchActivity;

import app.ads.adapter.SelectableAdapter;
import app.view.SelectionController;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class PlaybackClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public PlaybackClickListener(Object target, int action) {

        this.action = action;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0: {

                DownloadingListFragment fragment = (DownloadingListFragment) target;
                // The presenter is read before the ids are copied; showSelected gets a long[] the
                // size of the selection.
                SelectionController handler = fragment.presenterHolder.get();
                SelectableAdapter adapter = fragment.adapter;
                Object[] empty = (Object[]) Array.newInstance(Long.class, 0);
                Long[] boxedIds = (Long[]) adapter.selectedItems.toArray(empty);
                long[] ids = new long[boxedIds.length];

                for (int i = 0; i < boxedIds.length; i++) {

                    ids[i] = boxedIds[i];

                }

                handler.showSelected(ids);
                // Edit mode ends only after the presenter holds the ids.
                fragment.setEditMode(false);

                return;
            }
            case 1: {

                VideoBottomBarView.BottomBarListener listener = ((VideoBottomBarView) target).listener;

                // Without a bottom bar listener nothing happens; with one, it must be a
                // VideoPlayerBottomBarListener.
                if (listener != null) {

                    FullScreenVideoWidgetController.VideoPlayerBottomBarListener bottomBarListener = (FullScreenVideoWidgetController.VideoPlayerBottomBarListener) listener;
                    FullScreenVideoWidgetController controller = bottomBarListener.controller;
                    // The controller's application context both builds the popup and inflates its
                    // layout.
                    Context context = controller.appContext;
                    PlaySpeedPopupView popupView = new PlaySpeedPopupView(context);
                    // The popup starts with no callback, index 0 and not visible; the real speed
                    // index is applied by showSpeedList below.
                    popupView.callback = null;
                    popupView.selectedIndex = 0;
                    popupView.showing = false;

                    // Inflating with popupView as root attaches the layout to the popup and
                    // returns the popup, so the lookups below search its children.
                    View root = LayoutInflater.from(context).inflate(R.layout.th_view_play_speed_popup, popupView);
                    View mask = root.findViewById(R.id.play_speed_mask);
                    popupView.speedGrid = (GridLayout) root.findViewById(R.id.play_speed_container);
                    // Clicks on the mask are handled by the scan package's ActionClickListener
                    // with action 1 and the popup.
                    mask.setOnClickListener(new app.scan.ui.ActionClickListener(popupView, 1));
                    // popupContext must be set before the animation is loaded, since loadAnimation
                    // reads it.
                    popupView.popupContext = context;
                    controller.playSpeedPopupView = popupView;
                    List speeds = Arrays.asList(FullScreenVideoWidgetController.PLAY_SPEEDS);
                    // The controller's current speedIndex is passed with the speed list so the
                    // popup can mark that entry.
                    popupView.showSpeedList(controller.speedIndex, speeds);
                    Animation animation = AnimationUtils.loadAnimation(popupView.popupContext, io.bidmachine.R.anim.slide_up);
                    // Any running animation on the grid is cleared first; if loading returns null
                    // the grid simply appears without animation.
                    popupView.speedGrid.clearAnimation();

                    if (animation != null) {

                        popupView.speedGrid.startAnimation(animation);

                    }

                    // The speed callback is set after the popup is filled and wraps the same
                    // bottom bar listener.
                    controller.playSpeedPopupView.setPlaySpeedCallback(new PlaySpeedListenerAdapter(bottomBarListener));
                    controller.hideControls(true);

                }

                return;
            }
            default: {

                VTSearchActivity activity = (VTSearchActivity) target;
                // The field is emptied at once; the runnable is posted to the same view, so it
                // runs on its thread after 100 ms.
                activity.searchEdit.setText("");
                // The text is cleared at once, and SearchFocusRunnable runs 100 ms later.
                activity.searchEdit.postDelayed(new SearchFocusRunnable(activity, 4), 100L);

                return;
            }

        }

    }
}
