package app.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.cast.core.ResultCallback;
import app.cast.CastController;
import app.cast.LatchCallback;
import castcontrol.LatchWaitTask;
import castcontrol.NetworkPlayCallback;
import app.lifecycle2.Logger2;
import services.ServiceResultCallback;
import app.util.ServiceStarter;

import com.welvelix.thinkcast.core.HttpServerService;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class PlayVideoCallback implements ResultCallback {
    public final RemoteVideoPlayer player;
    public final Uri uri;
    public final int position;
    public final VideoLoadCallback callback;

    public PlayVideoCallback(
            RemoteVideoPlayer player,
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
        if (controller.castDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        if (uri == null) {
            log.error("Parameter error, uri is null", null);
            return;
        }
        String uriStr = uri.toString().trim();
        log.debug("==============> ThinkCastController > playVideo > uriStr: " + uriStr);
        if (uriStr.startsWith("http")) {
            log.debug("==> playNetworkVideo, " + controller.castDevice.getName() + ", " + uriStr);
            controller.castDevice.playUrl(context, uriStr, new NetworkPlayCallback(controller, resultCallback));
            return;
        }
        if (uriStr.startsWith("file") && uri.getPath() != null) {
            File file = new File(uri.getPath());
            log.debug("==> playLocalVideo, " + controller.castDevice.getName() + ", " + file.getAbsolutePath());
            // Serve the file's folder over a local web server so the cast device can fetch it
            Intent intent = new Intent(context, HttpServerService.class);
            intent.setAction("");
            intent.putExtra("listen_ip", "0.0.0.0");
            intent.putExtra("listen_port", 8387);
            File parentFile = file.getParentFile();
            Objects.requireNonNull(parentFile);
            intent.putExtra("path", parentFile.getAbsolutePath());
            ServiceStarter.getInstance(context).start(intent, true, false, new ServiceResultCallback(4));
            log.debug("==============> ThinkCastController > playLocalVideo > web server started");
            String ip = Formatter.formatIpAddress(((WifiManager) context.getApplicationContext().getSystemService("wifi"))
                    .getConnectionInfo().getIpAddress());
            CountDownLatch latch = new CountDownLatch(1);
            controller.castDevice.playUrl(context,
                    com.mbridge.msdk.advanced.manager.f_2.b("http://", ip, ":8387/").append(file.getName()).toString(),
                    new LatchCallback(controller, latch, resultCallback));
            new Thread(new LatchWaitTask(controller, latch, resultCallback, 0)).start();
            return;
        }
        log.error("Unsupported uri format, only support file:/// and http(s)://", null);
    }
}
