/*
 * Owns the one camera used for scanning and the rectangles that crop its frames. openDriver must
 * run first: it opens the first back-facing camera, configures it once and applies parameters.
 * startPreview then starts frames and autofocus, and each requestPreviewFrame hands one frame to a
 * decode handler through the shared one-shot callback. getFramingRect works out a scan square in
 * screen pixels, getFramingRectInPreview maps it into camera pixels, and buildLuminanceSource
 * crops frames with it. Most methods lock on this instance.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

import analytics.Analytics;
import app.lifecycle2.Logger2;
import android.os.Handler;
import config.ZxingConfig;

import one.browser.video.downloader.web.navigation.R;

@SuppressWarnings("deprecation")
public final class CameraManager {

    public static final Logger2 LOG = new Logger2("CameraManager");

    public final Context context;
    public final ConfigManager configManager;
    public final PreviewFrameCallback previewCallback;
    public ZxingConfig settings;
    public Camera camera;
    public AutoFocusManager autoFocusManager;
    /**
     * Set once startPreview succeeds; both startPreview and requestPreviewFrame check it.
     */
    public boolean previewing;
    /**
     * Set on the first openDriver so the camera is measured only once; until then resetFramingRect
     * has no screen size to use.
     */
    public boolean configured;
    /**
     * Scan square in screen pixels, cached by getFramingRect and replaced only by
     * resetFramingRect.
     */
    public Rect framingRect;
    /**
     * The same square in camera-frame pixels; null until first worked out, after resetFramingRect,
     * or when adjustFramingRect gets unusable input.
     */
    public Rect framingRectInPreview;
    /**
     * A manual scan size; once the camera is configured, openDriver turns a positive pair into a
     * framing rect and then zeroes both.
     */
    public int requestedWidth;
    public int requestedHeight;
    /**
     * Focus area in the camera's -1000..1000 space, kept so startPreview can hand it to each new
     * AutoFocusManager.
     */
    public Rect focusArea;

    public CameraManager(Context context, ZxingConfig settings) {
        this.context = context;
        this.configManager = new ConfigManager(context);
        this.previewCallback = new PreviewFrameCallback(this.configManager);
        this.settings = settings;
    }

    public final synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = this.camera;
        // Only the first call opens a camera; later calls reuse it and just rebind the surface and
        // apply the parameters again.
        if (theCamera == null) {
            int numberOfCameras = Camera.getNumberOfCameras();
            if (0 == numberOfCameras) {
                Log.w("jk.d", "No cameras!");
                theCamera = null;
            } else {
                int cameraId;
                // Stops at the first camera whose facing equals FACING_BACK; if none matches,
                // cameraId ends equal to numberOfCameras and camera 0 is opened instead.
                for (cameraId = 0; cameraId < numberOfCameras; ++cameraId) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, info);
                    if (info.facing == CameraFacing.FACING_BACK) {
                        break;
                    }
                }

                if (cameraId < numberOfCameras) {
                    Log.i("jk.d", "Opening camera #" + cameraId);
                    theCamera = Camera.open(cameraId);
                } else {
                    Log.i("jk.d", "No camera facing back; returning camera #0");
                    theCamera = Camera.open(0);
                }
            }

            // Null here only when the device reports no cameras, so the field is left unset and
            // the caller gets an IOException.
            if (theCamera == null) {
                throw new IOException();
            }

            this.camera = theCamera;
        }

        theCamera.setPreviewDisplay(holder);
        // A manual size requested before this point is applied here, once screenResolution exists,
        // and then consumed.
        if (!this.configured) {
            this.configured = true;
            this.configManager.initFromCamera(theCamera);
            if (this.requestedWidth > 0 && this.requestedHeight > 0) {
                this.resetFramingRect();
                this.requestedWidth = 0;
                this.requestedHeight = 0;
            }
        }

        // The parameters are saved before applyParameters so that a rejection can roll the camera
        // back to exactly this state.
        String parametersFlattened = null;
        Camera.Parameters parameters = theCamera.getParameters();
        if (parameters != null) {
            parametersFlattened = parameters.flatten();
        }

        try {
            this.configManager.applyParameters(theCamera);
        } catch (RuntimeException re) {
            LOG.warn("Camera rejected parameters. Setting only minimal safe-mode parameters", null);
            LOG.warn("Resetting to saved camera params: " + parametersFlattened, null);
            // After the saved parameters are restored, applyParameters is tried once more; if
            // either step throws, the error is only logged. With nothing saved, the camera is left
            // as it is.
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);

                try {
                    theCamera.setParameters(parameters);
                    this.configManager.applyParameters(theCamera);
                } catch (RuntimeException re2) {
                    LOG.error("Camera rejected even safe-mode parameters! No configuration", re2);
                }
            }
        }

    }

    public final synchronized boolean isOpen() {
        return this.camera != null;
    }

    public final synchronized void requestPreviewFrame(Handler decodeHandler) {
        Camera theCamera = this.camera;
        // Nothing is requested unless a camera is open and previewing. The callback is one-shot,
        // so the decode loop must call this again for each frame.
        if (theCamera != null && this.previewing) {
            PreviewFrameCallback theCallback = this.previewCallback;
            theCallback.handler = decodeHandler;
            theCallback.messageId = 1;
            theCamera.setOneShotPreviewCallback(theCallback);
        }

    }

    public final synchronized Rect getFramingRect() {
        if (this.framingRect != null) {
            return this.framingRect;
        }
        // Returns null without caching until a camera is open and screenResolution is known, so a
        // later call can try again.
        if (this.camera == null) {
            return null;
        }
        Point screenResolution = this.configManager.screenResolution;
        if (screenResolution == null) {
            return null;
        }
        int width = screenResolution.x;
        int height = screenResolution.y;
        // 外圈矩形
        int boundingBoxWidth = (int) (width * 0.6);
        int boundingBoxLeftX = (width - boundingBoxWidth) / 2;

        // 底部文字提示
        int bottomTipAreaHeight = 0;

        int tipTextBottomMarginPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18,
                context.getResources().getDisplayMetrics()
        );

        int tipTextSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                15,
                context.getResources().getDisplayMetrics()
        );

        // Room below the square for the tip text: an 18dp margin plus a 15sp text size, both
        // converted to pixels for this display.
        if (tipTextBottomMarginPx > 0) {
            bottomTipAreaHeight += tipTextBottomMarginPx;
        }
        if (tipTextSizePx > 0) {
            bottomTipAreaHeight += tipTextSizePx;
        }

        LOG.debug("bottomTipAreaHeight: " + bottomTipAreaHeight);
        int scanAreaLeftX = boundingBoxLeftX;
        // The square and the tip area are centred together vertically. Example: a 1080x1920 screen
        // at 3x density and font scale 1 gives side 648, left 216, tip area 54+45=99, top
        // (1920-747)/2=586, so the rect is (216, 586, 864, 1234).
        int scanAreaTopY = (height - (bottomTipAreaHeight + boundingBoxWidth)) / 2;
        int scanAreaRightX = scanAreaLeftX + boundingBoxWidth;
        int scanAreaBottomY = scanAreaTopY + boundingBoxWidth;
        this.framingRect = new Rect(scanAreaLeftX, scanAreaTopY, scanAreaRightX, scanAreaBottomY);

        LOG.debug("Calculated framing rect: " + this.framingRect);

        return this.framingRect;
    }

    public final synchronized Rect getFramingRectInPreview() {
        if (this.framingRectInPreview == null) {
            Rect framingRect = this.getFramingRect();
            if (framingRect == null) {
                return null;
            } else {
                Rect theFramingRectInPreview = new Rect(framingRect);
                ConfigManager configMgr = this.configManager;
                Point cameraResolution = configMgr.cameraResolution;
                Point screenResolution = configMgr.screenResolution;
                // Returning here leaves the field null, so the next call tries again.
                if (cameraResolution == null || screenResolution == null) {
                    return null;
                }

                // The axes are crossed: screen x scales by the camera height and screen y by the
                // camera width, and each value is multiplied before it is divided to keep
                // precision. Example: screen 1080x1920 and camera 1280x720 map (216, 586, 864,
                // 1234) to (144, 390, 576, 822).
                theFramingRectInPreview.left = theFramingRectInPreview.left * cameraResolution.y / screenResolution.x;
                theFramingRectInPreview.right = theFramingRectInPreview.right * cameraResolution.y / screenResolution.x;
                theFramingRectInPreview.top = theFramingRectInPreview.top * cameraResolution.x / screenResolution.y;
                theFramingRectInPreview.bottom = theFramingRectInPreview.bottom * cameraResolution.x / screenResolution.y;

                this.framingRectInPreview = theFramingRectInPreview;
            }
        }

        return this.framingRectInPreview;
    }

    /**
     * The framing rect was laid out in a view of viewWidth x viewHeight rather than on the whole
     * screen: the preview rect is worked out again from it, scaled to the camera's resolution with
     * the axes crossed as in getFramingRectInPreview. Without a camera resolution it is cleared.
     */
    public final synchronized void adjustFramingRect(Rect rect, int viewWidth, int viewHeight) {
        Point cameraResolution = this.configManager.cameraResolution;
        // A null rect or a view size of zero or less also clears it, and nothing is divided by
        // zero; the screen-based framingRect stays as it was.
        if (rect == null || cameraResolution == null || viewWidth <= 0 || viewHeight <= 0) {
            this.framingRectInPreview = null;
            return;
        }
        Rect inPreview = new Rect(rect);
        // Example: a 1080x1600 view, a 1280x720 camera and rect (216, 500, 864, 1148) give left
        // 144, right 576, top 400, bottom 918.
        inPreview.left = inPreview.left * cameraResolution.y / viewWidth;
        inPreview.right = inPreview.right * cameraResolution.y / viewWidth;
        inPreview.top = inPreview.top * cameraResolution.x / viewHeight;
        inPreview.bottom = inPreview.bottom * cameraResolution.x / viewHeight;
        this.framingRectInPreview = inPreview;
    }

    /**
     * Not synchronized. Settings are created lazily. With fullScreenScan the whole frame is
     * used; otherwise the crop is the preview rect moved down by the notch height.
     */
    public final PlanarYUVLuminanceSource buildLuminanceSource(int width, int height, byte[] data) {
        // A preview rect is needed even for full-screen scans; without one no source is built.
        Rect rect = this.getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        if (settings == null) {
            settings = new ZxingConfig();
        }

        if (settings.fullScreenScan) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        } else {
            // Go ahead and assume it's YUV rather than die.
            // Dimension resource for the notch safe height
            int notchSafeHeight = this.context.getResources().getDimensionPixelSize(R.dimen.camera_notch_safe_height);

            // ZXing rejects a crop that does not fit inside width x height, so rect.top plus the
            // notch height plus rect.height must stay within the frame height.
            return new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top + notchSafeHeight, rect.width(), rect.height(), false);
        }
    }

    public final synchronized void resetFramingRect() {
        // Before configuration the screen size is unknown, so any pending manual size is dropped.
        if (!this.configured) {
            this.requestedWidth = 0;
            this.requestedHeight = 0;
        } else {
            ConfigManager configMgr = this.configManager;
            Point screenResolution = configMgr.screenResolution;
            // The size is clamped to the screen, centred horizontally and placed one fifth of the
            // spare height from the top. Example: 800x800 on a 1080x1920 screen gives (140, 224,
            // 940, 1024).
            int width = this.requestedWidth > screenResolution.x ? screenResolution.x : this.requestedWidth;
            int height = this.requestedHeight > screenResolution.y ? screenResolution.y : this.requestedHeight;
            int left = (screenResolution.x - width) / 2;
            int top = (screenResolution.y - height) / 5;
            int right = left + width;
            int bottom = top + height;
            this.framingRect = new Rect(left, top, right, bottom);
            LOG.debug("Calculated manual framing rect: " + this.framingRect);
            // Clearing the preview rect makes getFramingRectInPreview map the new square on its
            // next call.
            this.framingRectInPreview = null;
        }
    }

    public final boolean isTorchOn() {
        // True only when the flash mode is torch; no camera, a null mode or a throwing
        // getParameters all count as off, and a failure is recorded to Crashlytics.
        boolean on = false;
        Camera camera = this.camera;
        if (camera != null) {
            try {
                Camera.Parameters param = camera.getParameters();
                String isOpen = param.getFlashMode();
                if (isOpen != null) {
                    if (isOpen.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                        on = true;
                    }
                }
            } catch (RuntimeException ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                LOG.error(null, ex);
            }
        }

        return on;
    }

    public final void toggleFlashlight(Handler captureHandler) {
        Log.e("切换闪光灯", "openFlashLight");
        // Not synchronized, and does nothing when no camera is open; a RuntimeException from the
        // camera is swallowed and only counted in analytics.
        try {
            Camera camera = this.camera;
            if (camera != null) {
                Camera.Parameters parameter = camera.getParameters();
                Message msg = new Message();
                // Flips on the current mode, so a null mode turns the torch on. The message
                // carries what 9 after turning off and 8 after turning on, and it is sent only
                // after setParameters returns.
                String isOpen = parameter.getFlashMode();
                if (isOpen != null && isOpen.equals("torch")) {
                    parameter.setFlashMode("off");
                    msg.what = 9;
                    Analytics.getInstance().trackEvent("CLK_FlashOFF_Scan", null);
                } else {
                    parameter.setFlashMode("torch");
                    msg.what = 8;
                    Analytics.getInstance().trackEvent("CLK_FlashON_Scan", null);
                }

                this.camera.setParameters(parameter);
                captureHandler.sendMessage(msg);
            }
        } catch (RuntimeException ex) {
            Analytics.getInstance().trackEvent("ACT_StartPreviewFailed", null);
        }
    }

    public final synchronized void startPreview() {
        LOG.debug("==> startPreview");
        try {
            Camera theCamera = this.camera;
            // A call made while already previewing does nothing; previewing is set only after the
            // camera call returns, so a throwing startPreview leaves it false.
            if (theCamera != null && !this.previewing) {
                theCamera.startPreview();
                this.previewing = true;
                // Each preview start gets a new AutoFocusManager, and an area stored earlier by
                // setFocusArea is handed to it.
                this.autoFocusManager = new AutoFocusManager(this.camera);
                Rect rect = focusArea;
                if (rect != null) {
                    autoFocusManager.setFocusArea(rect);
                }
            }
        } catch (RuntimeException ex) {
            Analytics.getInstance().trackEvent("ACT_StartPreviewFailed", null);
        }
    }

    public final synchronized void setFocusArea(Rect rect, int width, int height) {
        try {
            Camera.Parameters param = this.camera.getParameters();
            // A camera with no focus-area support keeps the previous focusArea.
            if (param.getMaxNumFocusAreas() <= 0) {
                return;
            }

            // Map view coordinates to the camera's -1000..1000 area space
            this.focusArea = new Rect(
                    (int) (rect.left * 2000.0D / (double) width - 1000.0D),
                    (int) (rect.top * 2000.0D / (double) height - 1000.0D),
                    (int) (rect.right * 2000.0D / (double) width - 1000.0D),
                    (int) (rect.bottom * 2000.0D / (double) height - 1000.0D)
            );

            // Only the vertical centre of the mapped rect is kept; the area becomes a 200-unit
            // square centred horizontally on 0. Example: top 586 and bottom 1234 in a 1920-high
            // view map to -389 and 285, centre -52, area (-100, -152, 100, 48).
            int focusPointY = (focusArea.top + focusArea.bottom) / 2;

            focusArea = new Rect(-100, focusPointY - 100, 100, focusPointY + 100);

            LOG.info("calculateFocusArea, w: " + width + ", h: " + height + ", " + rect + ", " + this.focusArea);
            AutoFocusManager manager = this.autoFocusManager;
            // Before preview starts there is no manager; startPreview applies the stored area
            // instead.
            if (manager != null) {
                manager.setFocusArea(focusArea);
            }
        } catch (RuntimeException ex) {
            Analytics.getInstance().trackEvent("ACT_StartPreviewFailed", null);
        }
    }

}
