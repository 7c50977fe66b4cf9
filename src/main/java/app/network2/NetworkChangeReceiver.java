/*
 * Reacts to connectivity and Wi-Fi state broadcasts by checking the active network. When an active
 * network exists, it posts a FilesChangedEvent on the default EventBus. When that network is also
 * connected, it queues a resume of all downloads on the download manager's executor and clears
 * pending retries. Any other action is only logged.
 */
package app.network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.download.retry.DownloadRetryController;
import app.download.tasks.DownloadManager2;
import app.download.tasks.ResumeAllRunnable;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;

import downloadmodel.FilesChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public static final Logger2 LOG = new Logger2("NetworkChangeReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        boolean isNetworkIntent = action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION);
        boolean isWifiStateIntent = action != null && action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION);

        if (isNetworkIntent || isWifiStateIntent) {
            // getActiveNetworkInfo can throw SecurityException when the network-state permission
            // is missing. The exception is logged and reported, and the receiver then treats the
            // network as unavailable.
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (manager != null) {
                try {
                    activeNetwork = manager.getActiveNetworkInfo();
                } catch (SecurityException e) {
                    LOG.d(null, e);
                    ErrorReporter.getInstance().report(e);
                }
            }
            // With no active network, no event is posted and no downloads are resumed.
            if (activeNetwork == null) {
                LOG.log("ActiveNetwork info is null, Network Is Not Available");
                return;
            }
            boolean isNetworkAvailable = activeNetwork.isConnected();

            // Posted for both the connected and the disconnected state, before the connection
            // check.
            EventBus.getDefault().post(new FilesChangedEvent());
            if (isNetworkAvailable) {
                LOG.log("Network Available");
                DownloadManager2 downloadManager = DownloadManager2.getInstance(context);
                // The resume runs on the executor rather than inside onReceive, which runs on the
                // main thread.
                downloadManager.executor.execute(new ResumeAllRunnable(downloadManager, 0));
                DownloadRetryController.getInstance(context).clearRetries();

                // Any network type other than TYPE_MOBILE takes the Wi-Fi log line.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    LOG.i("Now Mobile Network Connected");
                } else {
                    LOG.log("Now WIFI Network Connected");
                }
            } else {
                LOG.log("Network Is Not Connected");
            }
        } else {
            LOG.d("Unknown action: " + action, null);
        }
    }
}
