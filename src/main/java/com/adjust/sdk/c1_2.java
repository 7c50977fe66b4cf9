/*
 * Runs one of six single-argument actions on b, chosen by the kind a: values 0 to 4 match their
 * own cases, and any other value falls to the default. Kinds 0 to 2 hand b to static methods of
 * other types. Kind 3 reacts to the video bottom bar, kind 4 shows a short file-exists toast, and
 * the default hides the download screen's header.
 */
package com.adjust.sdk;

import android.content.Context;
import android.widget.Toast;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import dravovex.AdDirector;
import one.browser.video.downloader.web.navigation.R;
import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;
import app.player.ui.VideoPlayManagerCallback;

public final class c1_2 implements Runnable {
    public final int a;
    public final Object b;

    public c1_2(Object arg, int kind) {
        this.a = kind;
        this.b = arg;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                AdjustInstance.c((Context) b);
                break;
            case 1:
                AdDirector.reportContentUrl((String) b);
                break;
            case 2:
                ViewControllerVast.d((ViewControllerVast) b);
                break;
            case 3:
                // Kind 3 does nothing when the bar has no listener; otherwise it casts the
                // listener to the full-screen controller's bottom-bar listener to reach that
                // controller.
                VideoBottomBarView.BottomBarListener listener = ((VideoBottomBarView) b).listener;
                if (listener != null) {
                    FullScreenVideoWidgetController controller =
                            ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) listener).controller;
                    ControlsHandler handler = controller.playerListener;
                    // Landscape is forced only when the controller has a player listener, but the
                    // auto-hide is rescheduled in either case.
                    if (handler != null) {
                        ((VideoPlayManagerCallback) ((CastPlayPresenter.SeekListener) handler).presenter.videoPlayerDelegate).onForceLandscapeMode();
                    }
                    controller.scheduleAutoHide();
                    break;
                }
                break;
            case 4:
                Context context = (Context) b;
                Toast.makeText(context, context.getString(R.string.fileexist), Toast.LENGTH_SHORT).show();
                break;
            default:
                DownloadManagerActivity activity = (DownloadManagerActivity) b;
                // The header is left alone once the activity is finishing.
                if (!activity.isFinishing()) {
                    activity.hideHeader();
                }
                break;
        }
    }
}
