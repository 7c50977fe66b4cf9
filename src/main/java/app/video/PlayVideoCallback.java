/*
 * Starts playback of a URI on the controller's chosen cast device. A network URI goes straight to
 * the device. A file URI is first served by a local HTTP server started as a foreground service,
 * and the device gets a URL on the phone's Wi-Fi address. Either way the outcome reaches a
 * LocalVideoCallback, which clears the player's pending flag and posts the result to the player's
 * handler.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.cast.core.ResultCallback;
import app.cast.CastController;
import app.cast.BackgroundTask;
import app.cast.LoadUrlCallback;
import app.lifecycle2.Logger2;
import callback.StringUtils;
import app.file2.ForegroundServiceStarter;

import com.welvelix.thinkcast.core.HttpServerService;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public final class PlayVideoCallback implements ResultCallback {
    public final CastVideoPlayer player;
    public final Uri uri;
    public final int position;
    public final VideoLoadCallback callback;

    public PlayVideoCallback(
            CastVideoPlayer player,
            Uri uri,
            int position,
            VideoLoadCallback callback) {
        this.player = player;
        this.uri = uri;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean hasPermission = (Boolean) obj;
        CastController controller = this.player.castController;
        Context context = this.player.context;
        Uri uri = this.uri;
        LocalVideoCallback resultCallback =
                new LocalVideoCallback(this.player, uri, this.position, this.callback);
        Logger2 log = CastController.log;
        // Precondition: a playing device must already be set on the controller, or this throws.
        if (controller.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        if (uri == null) {
            // A null URI is only logged; the caller's callback is not told.
            log.error("Parameter error, uri is null", null);
            return;
        }
        String uriStr = uri.toString().trim();
        log.debug("==============> ThinkCastController > playVideo > uriStr: " + uriStr);
        // The http prefix also matches https, so both schemes take the network path.
        if (uriStr.startsWith("http")) {
            log.debug("==> playNetworkVideo, " + controller.playingDevice.getName() + ", " + uriStr);
            controller.playingDevice.loadMedia(context, uriStr, res -> controller.onLoadUrlResult(resultCallback, res, "loadUrl"));
            return;
        }
        // A file URI without a path falls through to the unsupported-format log at the end.
        if (uriStr.startsWith("file") && uri.getPath() != null) {
            File file = new File(uri.getPath());
            log.debug("==> playLocalVideo, " + controller.playingDevice.getName() + ", " + file.getAbsolutePath());
            // Serve the file over a local web server so the cast device can fetch it
            Intent intent = new Intent(context, HttpServerService.class);
            intent.setAction("");
            intent.putExtra("listen_ip", "0.0.0.0");
            // The same port number appears in these extras and in the URL built below, so both
            // must change together.
            intent.putExtra("listen_port", 8387);
            intent.putExtra("path", file.getAbsolutePath());
            ForegroundServiceStarter.getInstance(context).startService(intent, true, false, new StringUtils(14));
            log.debug("==============> ThinkCastController > playLocalVideo > web server started");
            String ip = Formatter.formatIpAddress(((WifiManager) context.getApplicationContext().getSystemService("wifi"))
                    .getConnectionInfo().getIpAddress());
            // Two objects share this latch with count 1: the device's load callback and a
            // BackgroundTask run on its own thread. Both also hold the same result callback.
            CountDownLatch latch = new CountDownLatch(1);
            controller.playingDevice.loadMedia(context,
                    new StringBuilder("http://").append(ip).append(":8387/").append(Uri.encode(file.getName())).toString(),
                    new LoadUrlCallback(controller, latch, resultCallback));
            new Thread(new BackgroundTask(controller, latch, resultCallback, 0)).start();
            return;
        }
        // Any other scheme, such as a content URI, is only logged, and no result reaches the
        // callback.
        log.error("Unsupported uri format, only support file:/// and http(s)://", null);
    }
}
