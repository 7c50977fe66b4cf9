/*
 * Shared click listener selected by kind. Kind 0 takes a CleanAdapter and opens the file explorer
 * for the second storage. Any other kind takes a FloatingVideoWidgetController and advances its
 * player to the next item. The target is cast according to kind, so the pair passed to the
 * constructor must agree.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;
import app.callback.FileManagerHolder;
import app.video.BasePlaybackListener;
import app.video.BaseVideoPlayManagerImpl;
import com.sollevik.feature.explorer.FileExplorerActivity;
import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

import java.util.HashMap;

public final class StorageEntryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public StorageEntryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
        case 0:
            {
                // Mirrors InternalStorageClickListener but uses source "sd storage" and storage
                // mode 1, and does nothing while host is null.
                FileManagerHolder holder = ((CleanAdapter)target).host;
                if(holder != null) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "sd storage");
                    tracker.trackEvent("enter_files_func", params);
                    Context context = holder.activity;
                    Intent intent = new Intent(context, FileExplorerActivity.class);
                    intent.putExtra("intent_key_storage_mode", 1);
                    context.startActivity(intent);
                }
                return;
            }
        default:
            {
                FloatingVideoWidgetController widget = (FloatingVideoWidgetController)target;
                BaseVideoPlayManagerImpl manager = widget.host.outer;
                manager.playNext();
                // A non-null delegate is cast without a check, so it must also implement
                // FloatingActionCallback; it is then told the play action happened.
                BasePlaybackListener delegate = manager.videoPlayerDelegate;
                if(delegate != null) {
                    FloatingActionListener.FloatingActionCallback callback = (FloatingActionListener.FloatingActionCallback)delegate;
                    callback.onPlayClicked();
                }
                // Switches the widget's controls to the playing state, hiding play and showing
                // pause, whether or not a delegate was notified.
                widget.playButton.setVisibility(View.GONE);
                widget.pauseButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
