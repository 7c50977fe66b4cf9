/*
 * Runs one of several unrelated jobs picked by kind, casting payload and extra to the types that
 * branch expects. Kind 0 forces desktop mode on Facebook pages when a remote setting allows it.
 * Kind 2 reads a DLNA renderer's volume over UPnP and posts the volume ratio to the main thread.
 * Kind 4 reports an unknown cast player state. Kind 1 and the default branch pass their arguments
 * to ad library helpers. A caller must pair each kind with matching payload and extra types, or
 * the casts throw ClassCastException.
 */
package app.download.ui;

import android.text.TextUtils;

import app.ads.AdCallback;
import app.desktopmode.DesktopTipChecker;
import app.cast.core.ResultCallback;
import app.cast.state.CastPlayerState;
import app.dlna.cast.DlnaCastDevice;
import app.dlna.cast.ServiceFloatNotifier;
import app.dlna.control.UpnpControl;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.logging.LogHelper;
import app.remoteconfig.AppSettings;
import app.text.StringHelper;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;
import com.google.android.gms.ads.AdValue;
import com.inmobi.media.ub_2;

public final class DispatchRunnable implements Runnable {

    /**
     * Kinds 0, 1, 2 and 4 have their own branches; 3 and any other value fall to the default
     * branch, which casts payload to AdCallback.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DispatchRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Leaves extra null, which suits kind 4 because that branch reads only payload.
     */
    public DispatchRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = null;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WebBrowserTabFragment.FacebookLoginCallback callback = (WebBrowserTabFragment.FacebookLoginCallback) payload;
                final String platform = (String) this.extra;
                final WebBrowserTabFragment fragment = callback.fragment;

                // Acts only while the fragment is attached and still has its web view, and only
                // when extra equals "facebook" ignoring case.
                if (!fragment.isDetached() && fragment.webView != null && "facebook".equalsIgnoreCase(platform) ) {
                    final DesktopTipChecker checker = fragment.desktopTipChecker;
                    final WebBrowserTabFragment.DesktopTipState state = checker.state;

                    // The remote setting defaults to false, so without it this branch does
                    // nothing.
                    if (AppSettings.getInstance().getBoolean("app",
                            "ForceDesktopForFacebookLogin",
                            false)) {

                        String url = state.getUrl();
                        boolean desktopMode = state.isInDesktopMode();

                        final Logger2 log = DesktopTipChecker.LOG;
                        log.c("<<>> onFacebook Login detect");
                        if (url != null && (url.equals("https://m.facebook.com") || url.equals("https://m.facebook.com/") || url.startsWith("https://www.facebook.com") && !url.startsWith("https://www.facebook.com/login"))) {
                            log.c("Is facebook login page, force to desktop page");
                            // The checker flag is set on every matching page, but setDesktopMode
                            // is called only when the page is not already in desktop mode, so an
                            // existing desktop page is not switched again.
                            checker.forceDesktopMode = true;
                            if (!desktopMode) {
                                state.setDesktopMode(true, false);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.c_2.a(
                        (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.c_2) payload, (AdValue) extra);
                return;
            }
            case 2: {
                final DlnaCastDevice device = (DlnaCastDevice) payload;
                final ResultCallback listener = (ResultCallback) extra;
                final Logger2 deviceLog = DlnaCastDevice.log;
                // -1 marks a failed read; it is replaced by the device's last known volume further
                // down.
                int currentVolume = -1;

                final UpnpDevice service = device.service;
                final Logger2 log = UpnpControl.LOG;
                log.c("getVolume");
                // A missing RenderingControl service, a missing GetVolume action or a failed post
                // each log and leave currentVolume at -1.
                DeviceService renderingControl = service.getService("urn:schemas-upnp-org:service:RenderingControl:1");
                if (renderingControl == null) {
                    log.c("getVolume failed. server is null");
                } else {
                    Action getVolume = renderingControl.getAction("GetVolume");
                    if (getVolume == null) {
                        log.c("getVolume, Failed to get action, ACTION_GetVolume . server is null");
                    } else {
                        // GetVolume takes InstanceID 0 and the Master channel as its input
                        // arguments.
                        getVolume.setIntArgument(0, "InstanceID");
                        getVolume.setArgument("Channel", "Master");
                        if (getVolume.post()) {
                            // Once the post succeeds, a missing CurrentVolume value also yields 0
                            // rather than -1, so lastVolume is overwritten with 0 instead of being
                            // kept.
                            int volume = 0;
                            String value = getVolume.getArgumentValue("CurrentVolume");
                            if (value != null) {
                                try {
                                    volume = Integer.parseInt(value);
                                } catch (Exception e) {
                                    // a value that is not a number counts as 0
                                }
                            }

                            log.debug("current volume: " + volume);
                            currentVolume = volume;
                        } else {
                            log.c("getVolume, postControlAction failed");
                        }
                    }
                }

                // maxVolume is read once and cached on the device. An empty or malformed value
                // becomes 100, and a reported 0 is replaced by 100 so the division below never
                // divides by zero.
                if (device.maxVolume == 0) {
                    String maxValue = UpnpControl.getVolumeProperty(service, "MaxValue");
                    int i;
                    try {
                        i = TextUtils.isEmpty(maxValue) ? 100 : Integer.parseInt(maxValue);
                    } catch (NumberFormatException e) {
                        i = 100;
                    }
                    device.maxVolume = i;
                    LogHelper.appendAndLog(new StringBuilder("MaxVolume from remote device: "), device.maxVolume, deviceLog);
                    if (device.maxVolume == 0) {
                        device.maxVolume = 100;
                    }
                }

                String minValue = UpnpControl.getVolumeProperty(service, "MinValue");
                // minVolume is used only in the log message below; it takes no part in the ratio.
                int minVolume = TextUtils.isEmpty(minValue) ? 0 : Integer.parseInt(minValue);
                StringBuilder message = StringHelper.builderOf(currentVolume, "current volume: ", ", maxVolume: ");
                message.append(device.maxVolume);
                message.append(", minVolume: ");
                message.append(minVolume);
                deviceLog.c(message.toString());
                // Falls back to the last volume read from this device, so a failed read repeats
                // the previous value to the listener.
                if (currentVolume == -1) {
                    currentVolume = device.lastVolume;
                }

                device.lastVolume = currentVolume;
                // For example, a current volume of 30 with maxVolume 100 gives 0.3, and 30 with
                // maxVolume 60 gives 0.5. The result goes to the listener on the main thread.
                float ratio = (float)currentVolume * 1.0F / (float) device.maxVolume;
                MainThreadHandler.post(new ServiceFloatNotifier(ratio, listener));
                return;
            }
            case 4: {
                // The AVTransport state could not be read: the caller is told UNKNOWN, as
                // GoogleCastDevice does when it has no client.
                ((ResultCallback) payload).onResult(CastPlayerState.UNKNOWN);
                return;
            }
            default: {
                // Also taken for kind 3 and any unlisted kind.
                ub_2.a((AdCallback) payload, (ub_2)extra);
                return ;
            }
        }
    }
}
