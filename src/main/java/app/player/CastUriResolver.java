/*
 * Runs as the continuation that RemotePlayer.doPlayVideo passes to CastController.stopPlayback.
 * Once the previous playback has stopped, it sends the new URI to the current cast device. An http
 * or https URI is posted straight to a LoadAndPlayTask. For a file URI, it starts a local HTTP
 * server service on port 8387 for that file, reads the device's Wi-Fi IPv4 address, and posts a
 * DispatchTask with that address and the file. In both branches, a CastLocalCallback receives the
 * final result.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.welvelix.thinkcast.core.HttpServerService;

import callback.StringUtils;
import app.cast.CastController;
import dlna.controller.DispatchTask;
import dlna.controller.LoadAndPlayTask;
import cast.Consumer2;
import app.lifecycle2.Logger2;
import filemanager.ui.VideoPlayCallback;
import app.file2.ForegroundServiceStarter;

import java.io.File;

public final class CastUriResolver implements Consumer2 {
    public final RemotePlayer player;
    public final Uri uri;
    public final int position;
    public final Controller.CompletionCallback callback;

    /**
     * The parameter is a VideoPlayCallback but is stored as Controller.CompletionCallback, so
     * VideoPlayCallback must be a subtype of it.
     */
    public CastUriResolver(RemotePlayer player, Uri uri, int position, VideoPlayCallback callback) {
        this.player = player;
        this.uri = uri;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        Boolean success = (Boolean)o;

        RemotePlayer player = this.player;
        int pos = this.position;
        Controller.CompletionCallback cb = this.callback;

        Uri uri = this.uri;
        // Created before the device check and the URI checks. It is used only when a cast task is
        // posted, so a null or unsupported URI never reaches the completion callback.
        CastLocalCallback c = new CastLocalCallback(player, success, uri, pos, cb);
        CastController manager = player.castManager;
        // Throws with no playing device, so a caller must select a device through CastController
        // before starting playback.
        if (manager.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }

        Logger2 logger = CastController.log;
        if (uri == null) {
            logger.error("Parameter error, uri is null", null);
        } else {
            // The scheme test runs on the trimmed string, so leading whitespace does not hide the
            // scheme. The "http" prefix also matches "https".
            String uriStr = uri.toString().trim();
            boolean isHttp = uriStr.startsWith("http");
            Context context = player.context;
            if (isHttp) {
                String tag = "==> playNetworkVideo, " + manager.playingDevice.getName() + ", " + uriStr;
                logger.debug(tag);
                CastController.post(new LoadAndPlayTask(manager, context, uriStr, c));
            } else if (uriStr.startsWith("file") && uri.getPath() != null) {
                String path = uri.getPath();
                File file = new File(path);
                String tag = "==> playLocalVideo, " + manager.playingDevice.getName() + ", " + file.getAbsolutePath();
                logger.debug(tag);
                Intent intent = new Intent(context, HttpServerService.class);
                intent.setAction("");
                intent.putExtra("listen_ip", "0.0.0.0");
                intent.putExtra("listen_port", 8387);
                intent.putExtra("path", file.getAbsolutePath());
                ForegroundServiceStarter.getInstance(context).startService(intent, true, false, new StringUtils(14));
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                // Formatter.formatIpAddress turns the little-endian int from WifiInfo into dotted
                // IPv4 form. This address is what the DispatchTask gets, so the device must be on
                // the same Wi-Fi network.
                int ipAddress = wm.getConnectionInfo().getIpAddress();
                String wifiIP = Formatter.formatIpAddress(ipAddress);
                CastController.post(new DispatchTask(manager, context, wifiIP, file, c, 0));
            } else {
                logger.error("Unsupported uri format, only support file:/// and http(s)://", null);
            }
        }
    }
}
