/*
 * Runs one deferred callback chosen by the kind given to the constructor, casting target and
 * argument to the types that branch needs. The largest branch turns a download response into an
 * error code for the download listener. It first honors the Wi-Fi-only preference, then looks the
 * task up by the id carried in the response. Other branches forward a value to a wrapped callback,
 * view or dialog. The default, reached by any kind other than 0 to 7, pushes the observer's
 * current network type to a listener.
 */
package app.tasks5;

import android.text.TextUtils;

import com.jalnolin.utils.ComputerParcelable;
import com.belnorex.presenters.SetSecurityPresenter;

import app.download2.DownloadTaskManager;

import app.listener.DownloadListener2;

import app.browser.util.NetworkUtils;

import app.log2.MainThreadRunner;

import views.contract.MediaView2;

import app.callback.CaptureCallback;

import app.callback.CaptureEvent;

import app.camera.CameraManagerHelper;

import app.network.dialog.ComputerListDialog;

import com.google.android.exoplayer2.util.NetworkTypeObserver;

import app.security.model.SecurityQuestion;

import app.model.DownloadTask;

import task.VideoTaskItem;

import app.prefs.BrowserPrefs;

import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.media3.exoplayer.s_2;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

// runs one of several unrelated actions, chosen by kind
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;
    
    public CallbackRunnable(
             final int kind, 
             final Object target, 
             final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((WebMediaDetector.MediaJsBridge)this.target).detector.bgLoader.enqueue((String)this.argument, null);
                return;
            }
            case 1: {
                final DownloadTaskManager manager = ((DownloadTaskManager.DownloadListener2)this.target).taskManager;
                // With no listener there is nobody to report to, so the response is dropped before
                // the task lookup.
                if (manager.listener == null) {
                    return;
                }
                final VideoTaskItem response = (VideoTaskItem)this.argument;
                // An empty task id is ignored; a non-numeric one would throw
                // NumberFormatException from Long.valueOf.
                if (TextUtils.isEmpty(response.referer)) {
                    return;
                }
                // The lookup key is the response's referer parsed as a long; a missing task ends
                // the branch silently.
                final DownloadTask downloadTask = manager.tasks.get(Long.valueOf(response.referer));
                if (downloadTask == null) {
                    return;
                }
                // When the Wi-Fi-only preference is on and Wi-Fi is off or not connected, error
                // code 9 is reported instead of the mapped status, and the mapping below is
                // skipped.
                if (BrowserPrefs.isOnlyWifi(MainThreadRunner.appContext)) {
                    final boolean wifiEnabled = NetworkUtils.isWifiEnabled(MainThreadRunner.appContext);
                    final boolean connectedToWifi = NetworkUtils.isWifiConnected(MainThreadRunner.appContext);
                    if (!wifiEnabled || !connectedToWifi) {
                        DownloadTaskManager.LOG.info("onStartDownload. WifiEnabled is " + wifiEnabled + ", isConnectedToWifi is " + connectedToWifi);
                        manager.listener.onError(9, downloadTask.id);
                        return;
                    }
                }
                final DownloadListener2 downloadEngine = manager.listener;
                final long taskId = downloadTask.id;
                final int status = response.errorCode;
                // Status maps to a listener code: 1 and 5000 give 1; 6, 10, 5001 and 5002 give 2;
                // anything else gives 3. For example, errorCode 5001 reports 2 and errorCode 404
                // reports 3.
                int i;
                if (status != 1) {
                    if (status != 6 && status != 10) {
                        switch (status) {
                            case 5000: {
                                i = 1;
                                break;
                            }
                            case 5001:
                            case 5002: {
                                i = 2;
                                break;
                            }
                            default: {
                                i = 3;
                                break;
                            }
                        }
                    }
                    else {
                        i = 2;
                    }
                }
                else {
                    i = 1;
                }
                downloadEngine.onError(i, taskId);
                return;
            }
            case 2: {
                s_2.a((s_2)this.target, (ExoPlayerImplInternal.PlaybackInfoUpdate)this.argument);
                return;
            }
            case 3: {
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher)this.target, (String)this.argument);
                return;
            }
            case 4: {
                // The question is shown only while a view is attached; with none, the value is
                // dropped.
                final MediaView2 view = ((SetSecurityPresenter)this.target).attachedView;
                if (view != null) {
                    view.showMediaItem((SecurityQuestion)this.argument);
                }
                return;
            }
            case 5: {
                final ComputerListDialog dialog = ((ComputerListDialog.ComputerFoundCallback)this.target).dialog;
                final ArrayList<ComputerParcelable> computers = dialog.computers;
                final ComputerParcelable computer = (ComputerParcelable)this.argument;
                // contains compares with equals, so a computer already listed is not added twice,
                // but the adapter is refreshed in either case.
                if (!computers.contains(computer)) {
                    dialog.computers.add(computer);
                }
                dialog.adapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                ((CaptureCallback)this.target).onCapture((CaptureEvent)this.argument);
                return;
            }
            case 7: {
                ((CameraManagerHelper.AvailabilityCallbackWrapper)this.target).callback.onCameraUnavailable((String)this.argument);
                return;
            }
            default: {
                final NetworkTypeObserver tracker = (NetworkTypeObserver)this.target;
                // The observer's current network type is read at run time, not when the runnable
                // was built, and delivered to the listener in the argument.
                final int c = tracker.getNetworkType();
                ((NetworkTypeObserver.Listener)this.argument).onNetworkTypeChanged(c);
                return;
            }
        }
    }
}
