/*
 * Each onClick casts target according to kind, so a kind that does not match the target's class
 * throws ClassCastException on click. Only the row-menu branch reads adapter state; the other two
 * act directly on their target.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import app.callback.FileManagerHolder;
import app.callback.FileMenuResultListener;
import app.dialog2.BottomSheetMenuDialog;
import app.lifecycle2.Logger2;
import com.ironsource.di_2;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import ui.dialog.DialogHostFragment;

import java.util.ArrayList;

/**
 * Shared click listener whose target type depends on kind: 0 a RecentFileViewHolder, opening the
 * file menu; 1 a SimpleWebBrowserActivity, which it finishes; anything else a
 * FloatingVideoWidgetController, whose backward button seeks back.
 */
public final class MenuActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
        case 0: {
                CleanAdapter.RecentFileViewHolder holder = (CleanAdapter.RecentFileViewHolder)target;
                CleanAdapter adapter = holder.outer;
                FileManagerHolder holder1 = adapter.host;
                if(holder1 != null) {
                    // The row's position is read at click time and reduced by 11 for the fixed
                    // rows, giving the index into filePaths; the same index is passed on to the
                    // result listener.
                    String path = adapter.filePaths.get(holder.getBindingAdapterPosition() - 11);
                    int position = holder.getBindingAdapterPosition() - 11;
                    // Fixed list of six action ids handed to BottomSheetMenuDialog, kept in the
                    // order added.
                    ArrayList<Integer> visibleActions = new ArrayList<Integer>();
                    visibleActions.add(Integer.valueOf(11));
                    visibleActions.add(Integer.valueOf(5));
                    visibleActions.add(Integer.valueOf(4));
                    visibleActions.add(Integer.valueOf(6));
                    visibleActions.add(Integer.valueOf(10));
                    visibleActions.add(Integer.valueOf(7));
                    DialogHostFragment dialog = BottomSheetMenuDialog.newInstance(visibleActions);
                    FragmentActivity activity = holder1.activity;
                    dialog.showDialogInActivity(activity, "MenuBottomSheetDialogFragment");
                    // Registered under the key "click" with the activity as lifecycle owner.
                    // FragmentManager keeps one listener per key, so each menu opening replaces
                    // the previous one with this row's path and position.
                    activity.getSupportFragmentManager().setFragmentResultListener("click", activity, new FileMenuResultListener(holder1, path, position));
                }
                return;
            }
        case 1: {
                Activity activity = (SimpleWebBrowserActivity)target;
                Logger2 log = SimpleWebBrowserActivity.LOG;
                // Finishes the browser activity that was passed in as target.
                activity.finish();
                return;
            }
        default: {
                FloatingVideoWidgetController widget = (FloatingVideoWidgetController)target;
                FloatingVideoPlayer player = widget.host.outer;
                // Takes 10 seconds (10000 ms) off the pending seek before applying it.
                player.positionMs -= 10000L;
                player.applyPosition(false);
                Handler handler = player.handler;
                // Drops every pending callback and message on the player's handler before posting
                // a new task after 500 ms, so rapid taps leave only the latest one queued.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new di_2(widget.host, 5), 500L);
                com.applovin.impl.mediation.ads.h_2.b("result", "backward", EventTracker.getInstance(), "click_fast_forward_in_float");
                return;
            }
        }
    }
}
