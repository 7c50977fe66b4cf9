/*
 * Routes a click to one of five behaviours picked by the action code given at construction,
 * casting the stored target to the type that behaviour expects. Action 0 reads the downloaded
 * list's selected ids and hands a lone one to the presenter, 1 forwards to the home feed's
 * listener, 2 logs a back click and closes the FAQ screen, and 3 toggles the full-screen player's
 * lock. Any other value toggles the image viewer's controls. Target and code are fixed once built,
 * so a mismatched pair surfaces as a ClassCastException at click time, not at construction.
 */
package app.download.ui;

import android.view.View;

import app.ads.adapter.SelectableAdapter;
import app.analytics.EventTracker;
import app.dragselect.HomeListener;
import app.home.feed.HomeFeedAdapter;
import app.player.ui.ControlActionListener;

import com.welvelix.scanner.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.LockView;
import com.welvelix.thvideoplayer.activity.VideoCoverView;
import com.belnorex.activities.VTImageViewerActivity;

import java.lang.reflect.Array;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 to 3 falls to the image viewer
     * branch.
     */
    public final int action;
    /**
     * Owner whose state the chosen branch reads and changes; its runtime type must match what the
     * branch for action casts it to.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {

        this.action = action;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {

                DownloadedListFragment fragment = (DownloadedListFragment) target;
                SelectableAdapter adapter = fragment.adapter;

                // With no adapter yet the click is ignored.
                if (adapter != null) {

                    // A zero-length Long[] makes toArray return a Long[] sized to the selection,
                    // which is what lets the cast below hold.
                    Object[] empty = (Object[]) Array.newInstance(Long.class, 0);
                    Long[] boxedIds = (Long[]) adapter.selectedItems.toArray(empty);
                    int length = boxedIds.length;
                    long[] ids = new long[length];

                    // Unboxes each selected id into the primitive array; e.g. a selection of {7}
                    // gives ids = [7] and length 1.
                    for (int i = 0; i < boxedIds.length; i++) {

                        ids[i] = boxedIds[i];

                    }

                    // Only acts when exactly one task is selected.
                    if (length == 1) {

                        long id = ids[0];
                        fragment.presenterHolder.get().selectOne(id);

                    }

                }

                return;
            }
            case 1: {

                HomeListener listener = ((HomeFeedAdapter) target).listener;

                // Without a listener the click does nothing; the listener must be a
                // WebBrowserTabFragment.HomeActionListener or the cast throws.
                if (listener != null) {

                    ((WebBrowserTabFragment.HomeFragmentCallback) listener).onNewsCategoryClicked();

                }

                return;
            }
            case 2: {

                NoPriceFaqActivity activity = (NoPriceFaqActivity) target;

                // The back event is logged before finish, with no extra parameters.
                EventTracker.getInstance().trackEvent("CLK_Back", null);

                activity.finish();

                return;
            }
            case 3: {

                LockView.LockViewCallback listener = ((LockView) target).callback;

                // A LockView without a callback ignores the click; with one, the callback is cast
                // to ControlActionListener and its target to the controller.
                if (listener != null) {

                    FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) ((ControlActionListener) listener).target;
                    View lockView = controller.lockView;

                    // The flag is flipped first, and the old value then sets the icon and the
                    // view lock. Unlocked becomes locked with ic_movie_locked and isViewLocked
                    // true; locked becomes the reverse.
                    boolean locked = controller.isTitleBarLocked;
                    controller.isTitleBarLocked = !locked;

                    if (!locked) {

                        ((LockView) lockView).lockIcon.setImageResource(R.drawable.ic_movie_locked);
                        controller.remoteController.fragment.isViewLocked = true;

                    }

                    else {

                        ((LockView) lockView).lockIcon.setImageResource(R.drawable.ic_movie_unlocked);
                        controller.remoteController.fragment.isViewLocked = false;

                    }

                    // The cover view belongs to the same controller whose lock state was just
                    // flipped.
                    VideoCoverView coverView = controller.coverView;
                    // The cover's controlsShown flag flips on every lock change, whichever direction it
                    // goes.
                    coverView.controlsShown ^= true;
                    VideoCoverView.Listener coverListener = coverView.listener;

                    // The hide-then-show pair runs on the cover listener's outer controller and is
                    // skipped when the cover has no listener.
                    if (coverListener != null) {

                        FullScreenVideoWidgetController outer = ((FullScreenVideoWidgetController.CoverListener) coverListener).outer;
                        outer.hideControls(false);
                        outer.showControls(true);

                    }

                }

                return;
            }
            default: {

                VTImageViewerActivity activity = (VTImageViewerActivity) target;

                // Each click inverts the viewer's controls based on the current controlsVisible
                // flag.
                if (activity.controlsVisible) {

                    activity.hideControls();

                }

                else {

                    activity.showControls();

                }

                return;
            }

        }

    }
}
