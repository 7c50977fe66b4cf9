/*
 * Packs a target object and an int selector into one class that serves as both a title-bar button
 * listener and a lazy value. In onClick the selector picks how the target is cast: 1 means a
 * scan-result activity whose favorite state is toggled, and any other value means a history
 * fragment that is put into edit mode. get instead casts the target to InternalGAMAd, so each
 * instance only works for the role its target fits.
 */
package io.bidmachine.ads.networks.gam;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.analytics.EventTracker;
import app.qrcode.callbacks.FavoriteRemoveCallback;
import app.history.HistoryFragment;
import app.lifecycle2.Logger2;
import app.scan.ui.AddFavoriteDialog;
import app.data.tasks.DeleteFavoriteTask;
import app.util.TaskUtils;

import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;

public final class p_2 implements LazyValue, TitleBar.ButtonClickListener {
    /**
     * Selector read only by onClick; get ignores it.
     */
    public final int a;
    /**
     * Each onClick branch and get cast this to a different concrete type, so a selector paired
     * with the wrong target throws ClassCastException.
     */
    public final Object b;

    public p_2(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override
    public void onClick(View view) {
        int choice = a;
        Object target = this.b;
        switch (choice) {
            case 1:
                {
                    ScanResultActivity activity = (ScanResultActivity) target;
                    // A negative id means the current result is not yet a favorite
                    long favoriteId = activity.favoriteDbHelper.findIdByContent(activity.content);
                    if (favoriteId < 0L) {
                        // Adding: the tap is logged with scene ScanResult, then the add-favorite
                        // dialog opens under a fixed fragment tag.
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("scene", "ScanResult");
                        tracker.sendEvent("CLK_Favorites", params);
                        AddFavoriteDialog.newInstance("ScanResult")
                                .show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
                    } else {
                        // Removing: the tap is logged, then the found id is deleted on a parallel
                        // background task whose callback is built around the activity.
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("scene", "ScanResult");
                        tracker.sendEvent("CLK_RemoveFavorites", params);
                        DeleteFavoriteTask task = new DeleteFavoriteTask(activity);
                        task.listener = new FavoriteRemoveCallback(activity);
                        TaskUtils.executeParallel(task, new Long[]{favoriteId});
                    }
                    return;
                }
            default:
                {
                    HistoryFragment fragment = (HistoryFragment) target;
                    Logger2 logger = HistoryFragment.logger;
                    // The click event is sent on every tap, even when the bar is already in edit
                    // mode.
                    EventTracker.getInstance().sendEvent("CLK_HistoryAllEdit", null);
                    TitleBar.TitleMode titleMode = fragment.titleBar.getTitleMode();
                    TitleBar.TitleMode editMode = TitleBar.TitleMode.Edit;
                    // Switches only when not already in Edit, so repeated taps leave the bar as it
                    // is.
                    if (titleMode != editMode) {
                        fragment.titleBar.setTitleMode(editMode);
                    }
                    return;
                }
        }
    }

    @Override
    public Object get() {
        // Passes the stored target to the static accessor on InternalGAMAd; b must be an
        // InternalGAMAd for this call.
        return InternalGAMAd.a((InternalGAMAd) this.b);
    }
}
