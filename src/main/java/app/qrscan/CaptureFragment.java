/*
 * Runs the camera barcode scanner screen. onViewCreated builds the title bar, buttons and try-now
 * banner, registers the result launchers and the EventBus subscription, and asks for camera
 * permission if it is missing. The camera opens only once the surface exists (surfaceCreated sets
 * isSurfaceCreated) and the fragment is resumed, through a 100 ms delayed post on mainHandler.
 * closeCamera releases the camera on pause or when the surface is lost. handleDecodeResult takes
 * decoded results, with a flag for picked pictures, records analytics, saves history, may copy the
 * text, then opens a result screen, through an interstitial when one is ready. The "main"
 * SharedPreferences file holds the counters and one-time flags (scan_times, launch_times,
 * has_shown_*) that several methods read and write.
 */
package app.qrscan;

import app.dispatch4.ViewClickListener;

import app.callback2.CallbackAdapter;
import app.callback2.DelegatingListener;

import app.dialog.click.ActionClickListener2;
import app.dialog.click.ClickHandler;
import app.dialog.click.ManualInputDialog;
import app.dialog.click.ScanNowDialogFragment;
import app.dialog.click.SimpleDialog;

import app.dispatch.ActionDispatcher;
import app.dispatch.RunnableDispatcher;

import app.dispatch2.TaggedCallback;

import app.ads.MultiCallback;
import app.ads.SwitchCallback;

import adtype.AdType;

import app.dispatch4.DispatchRunnable7;

import app.remoteconfig.RemoteConfigManager2;

import app.camera.CameraManager;

import scan.ScanContent;

import app.events.OpenFlashLightEvent;

import app.mvp2.Presenter;
import app.mvp.MvpFragment;

import app.picker.ImagePickCallback;

import app.qrcode.ResultHandler;

import com.google.zxing.BarcodeFormat;

import app.qrcode.tasks.SaveScanHistoryTask;

import app.qrcode.ui.CaptureHandler;
import app.qrcode.callbacks.ScanStateListener;

import app.lifecycle2.Logger2;

import app.session.FinishOnClickListener;

import config.ZxingConfig;


import app.util.TaskUtils;

import app.util2.AppUtils;
import app.util2.ExcludedShops;

import app.billing.license.LicenseManager;

import app.beldevik.AppContextSingleton;

import analytics.Analytics;

import permission2.RuntimePermissionHelper;

import ads.annotations.PermissionUtil;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaptureFragment extends MvpFragment<Presenter> implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Static so callback classes such as ScannerCallback can log through the same logger as this
     * fragment.
     */
    public static final Logger2 LOG = Logger2.create(CaptureFragment.class);
    public SurfaceView surfaceView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; initCamera returns early while it is
     * false, so a resume before the surface exists opens no camera.
     */
    public boolean isSurfaceCreated = false;
    public SurfaceHolder surfaceHolder;
    /**
     * Created in onViewCreated; closeCamera locks on it and releases its camera, so it must be set
     * before any pause or surface loss.
     */
    public CameraManager cameraManager;
    public ViewfinderView viewfinderView;

    /**
     * Carries the delayed camera-start posts from onResume and surfaceCreated. Each poster clears
     * all pending posts first, so only the latest start runs, and onDestroyView clears it so none
     * run after the view is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;
    /**
     * handleDecodeResult sends product results through this launcher and all other results through
     * barcodeLauncher; both are registered in onViewCreated and ignore what comes back.
     */
    public ActivityResultLauncher<Intent> scanResultLauncher;

    /**
     * Created by initCamera after the driver opens and set back to null by closeCamera; a null
     * value means no decode loop is running, which is checked before each quitSynchronously call.
     */
    public CaptureHandler captureHandler;

    public ImageView statusIcon;
    public TextView statusText;
    public ZxingConfig viewfinderConfig;
    public ActivityResultLauncher<Intent> barcodeLauncher;
    /**
     * The RuntimePermissionHelper that requests and checks the camera, storage and notification
     * permissions; its receiver is registered in onViewCreated and unregistered in onDestroy.
     */
    public RuntimePermissionHelper loadingDialog;
    /** Tips shown over the scanner, if any; closed when the scan-now help is dismissed. */
    public tips.TipsController tipsController;

    /**
     * Visible only when onViewCreated's checks pass, and hidden again by onResume once the try-now
     * sample has been shown.
     */
    public RelativeLayout tryBanner;
    /** The scan hint shown over the preview, if any; the help button dismisses it (app.ads.MultiCallback). */
    public PopupWindow scanHint;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_capture, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // Created once per fragment instance, so a recreated view reuses the same helper and its
        // receiver is not registered a second time.
        if (loadingDialog == null) {
            loadingDialog = new RuntimePermissionHelper(getContext(), R.string.dialog_title_confirm);
            loadingDialog.registerReceiver();
        }

        // The scanner settings are built before the viewfinder and CameraManager are created,
        // because both are given this same object.
        viewfinderConfig = new ZxingConfig();
        viewfinderConfig.playBeep = true;
        viewfinderConfig.shake = true;
        viewfinderConfig.frameLineColor = ContextCompat.getColor(requireContext(), R.color.scan_frame_color);

        // define toolbar
        TitleBar.LeftButton titleBtnMenuMode = new TitleBar.LeftButton(
                new TitleBar.IconRes(R.drawable.ic_settings),
                new ClickHandler(this, 2),
                ContextCompat.getColor(requireContext(), R.color.text_color_primary));

        // Colours, the left button and the history menu item are all set on the TitleBar before
        // titleConfigure.apply() is called last.
        TitleBar titleBar = root.findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleBar.backgroundColor = ContextCompat.getColor(requireContext(), R.color.background_dark);
        titleConfigure.setTitle(R.string.app_name);

        titleBar.titleColor = ContextCompat.getColor(requireContext(), R.color.text_color_primary);
        titleBar.leftButton = titleBtnMenuMode;
        TitleBar.TitleButton titleActionBtn1 = new TitleBar.TitleButton();
        titleActionBtn1.icon = new TitleBar.IconRes(R.drawable.ic_history);
        titleActionBtn1.text = new TitleBar.TextRes(R.string.action_view_history);
        titleActionBtn1.highlight = false;
        titleActionBtn1.listener = new MultiCallback(1, this, titleBar);
        titleBar.menuItems.add(titleActionBtn1);
        titleConfigure.apply();

        // The preview SurfaceView belongs to the host activity's layout, not this fragment's view,
        // so it is found through requireActivity().
        surfaceView = requireActivity().findViewById(R.id.capture_preview);
        if (surfaceView != null) {
            surfaceView.setOnClickListener(this);
        }
        viewfinderView = root.findViewById(R.id.capture_viewfinder_view);
        viewfinderView.setZxingConfig(viewfinderConfig);
        statusIcon = root.findViewById(R.id.status_icon);
        statusText = (TextView) root.findViewById(R.id.status_text);

        // The flashlight, picture, history and manual-input views all use this fragment as
        // listener; onClick tells them apart by view id.
        LinearLayout flashlightGroup = root.findViewById(R.id.capture_flashlight);
        flashlightGroup.setOnClickListener(this);
        root.findViewById(R.id.scan_picture).setOnClickListener(this);
        root.findViewById(R.id.history).setOnClickListener(this);
        ViewGroup inputViewGroup = root.findViewById(R.id.scan_input);
        inputViewGroup.setOnClickListener(this);
        inputViewGroup.setVisibility(View.VISIBLE);

        // check if the device supports flash light or not
        boolean supportFlash = false;

        // Flash support is found by scanning every system feature for FEATURE_CAMERA_FLASH. The
        // flashlight button stays visible only when that feature is found, and it is also hidden
        // when no PackageManager is available.
        PackageManager pm = requireActivity().getPackageManager();
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();

            for (FeatureInfo f : features) {
                if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) // Only flash light feature
                {
                    flashlightGroup.setVisibility(View.VISIBLE);
                    supportFlash = true;
                    break;
                }
            }
        }

        if (!supportFlash) {
            // if device doesn't support
            flashlightGroup.setVisibility(View.GONE);
        }

        tryBanner = root.findViewById(R.id.try_now_banner);
        root.findViewById(R.id.close_try_now).setOnClickListener(new ViewClickListener(this, 3));
        root.findViewById(R.id.btn_update_now).setOnClickListener(new ActionClickListener2(this, 3));

        // The banner shows only when remote config app/ShowTryBanner is true (default false), the
        // sample flag is unset and scan_times is below 1. For example, scan_times 0 shows it and 1
        // hides it. Every other path hides it explicitly.
        if (getActivity() != null && getContext() != null) {
            String[] excludedShops = ExcludedShops.EXCLUDED_SHOP_NAMES;
            boolean showTryBannerInRc = RemoteConfigManager2.getInstance().getBoolean("app", "ShowTryBanner", false);
            boolean showTryBanner = showTryBannerInRc;
            if (showTryBanner) {
                SharedPreferences sp = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean hasShownSample = sp != null && sp.getBoolean("has_shown_try_now_sample", false);
                if (!hasShownSample) {
                    SharedPreferences scanSp = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                    int scannedCount = scanSp == null ? 0 : scanSp.getInt("scan_times", 0);
                    if (scannedCount < 1) {
                        tryBanner.setVisibility(View.VISIBLE);
                    } else {
                        tryBanner.setVisibility(View.GONE);
                    }
                } else {
                    tryBanner.setVisibility(View.GONE);
                }
            } else {
                tryBanner.setVisibility(View.GONE);
            }
        }

        // registerForActivityResult must run before the fragment is started, which onViewCreated
        // satisfies; the chosen picture goes to ImagePickCallback.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ImagePickCallback(this, 2));
        barcodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        scanResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

        // The viewfinder is given the same CameraManager that initCamera opens and closeCamera
        // releases.
        cameraManager = new CameraManager(getContext(), viewfinderConfig);

        viewfinderView.setCameraManager(cameraManager);

        // Registering as the surface callback is what drives surfaceCreated and surfaceDestroyed,
        // and so the opening and closing of the camera; onDestroy removes it.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        // Guarded because a recreated view runs onViewCreated again while the fragment stays
        // registered until onDestroy, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On a run without a valid license, shown_pro_promotion_page is set to true here without
        // anything being shown, so later runs skip the check. With a license the flag stays false
        // and is checked again next time.
        Context context = getActivity();
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean shownProPromotionPage = sharedPref != null && sharedPref.getBoolean("shown_pro_promotion_page", false);
            if (!shownProPromotionPage) {
                // without a license the promotion page is marked as shown
                AppContextSingleton.getInstance(context);
                boolean isHasVip = LicenseManager.getInstance().hasValidLicense();
                if (!isHasVip) {
                    SharedPreferences editSp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = editSp == null ? null : editSp.edit();
                    if (editor != null) {
                        editor.putBoolean("shown_pro_promotion_page", true);
                        editor.apply();
                    }
                }
            }

            // The request is made only when the grant is missing, after the event is tracked and
            // the ad start time is recorded. initCamera checks the grant again, so the camera
            // stays closed until it is given.
            if (!PermissionUtil.hasPermissions(requireActivity(), Manifest.permission.CAMERA)) {
                Analytics.getInstance().trackEvent("ACT_ShowGrantPermission", null);
                com.velvotra.core.AdsManager.recordStartTime();
                loadingDialog.requestPermissions(new String[]{Manifest.permission.CAMERA}, new DelegatingListener(this, 3), false, true);
            }
        }
    }

    /**
     * Does nothing unless the is_copy_clipboard_enabled setting is true (default false);
     * getContext() must be non-null here because it is used before requireContext().
     */
    public final void copyResultToClipboard(String text) {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean isCopyToClipBoardEnabled = sp != null && sp.getBoolean("is_copy_clipboard_enabled", false);

        if (!isCopyToClipBoardEnabled) {
            return;
        }

        AppUtils.copyToClipboard(requireContext(), text);

        Toast.makeText(getContext(), getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onResume() {
        super.onResume();
        LOG.debug("onResume");
        if (cameraManager != null) {
            boolean torchOn = cameraManager.isTorchOn();
            if (torchOn) {
                updateStatusIcon(8);
            } else {
                updateStatusIcon(9);
            }
        }

        if (getActivity() != null && getContext() != null) {
            app.file2.AppUtils.setStatusBarColor(getActivity().getWindow(), Color.TRANSPARENT);
            app.file2.AppUtils.setLightStatusBar(getActivity().getWindow(), false);

            // A decode loop that survived the pause restarts at once. A fresh camera start is
            // posted 100 ms later, after older posts are cleared, and it is skipped if by then the
            // fragment is detached, has no activity or is no longer resumed.
            if (captureHandler != null) {
                captureHandler.restartPreviewAndDecode();
            }
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> {
                if (isDetached() || getActivity() == null || !isResumed()) {
                    return;
                }
                initSurfaceView();
            }, 100);

            // Keeps the banner hidden after the try-now sample has been shown while this view
            // existed.
            SharedPreferences sp = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean hasShownTrySample = sp != null && sp.getBoolean("has_shown_try_now_sample", false);
            if (hasShownTrySample && tryBanner != null) {
                tryBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops any pending camera-start post, so initSurfaceView never runs against a destroyed
        // view.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The decode loop is stopped and dropped before the camera is released, and the host is told
     * of the pause in between.
     */
    public final void closeCamera() {
        LOG.debug("Destroy camera");
        // Stop the barcode scanner
        if (captureHandler != null) {
            LOG.debug("Destroy quitSynchronously");
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        // The host activity is told about the close only when it implements ScanStateListener.
        if (getActivity() instanceof ScanStateListener) {
            ((ScanStateListener) getActivity()).onScanPause();
        }
        LOG.debug("Destroy closeDriver");
        // Close the camera driver
        CameraManager manager = this.cameraManager;
        // The release happens under the manager's lock, so it cannot interleave with any other
        // block synchronized on the same manager. The preview callback is cleared before release,
        // and both framing rectangles are cleared together with the camera.
        synchronized (manager) {
            Camera camera = manager.camera;
            if (camera != null) {
                camera.stopPreview();
                manager.camera.setPreviewCallback(null);
                manager.camera.release();
                manager.camera = null;
                manager.framingRect = null;
                manager.framingRectInPreview = null;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releasing the camera on every pause frees it for other apps; onResume posts the start
        // again.
        closeCamera();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes what onViewCreated set up: the permission receiver, the surface callback, the
        // scan-line animator and the EventBus registration.
        loadingDialog.unregisterReceiver();
        surfaceHolder.removeCallback(this);
        // stop the scan line animation
        ViewfinderView viewfinder = this.viewfinderView;
        // The animator is ended, cancelled and dropped, so the viewfinder keeps no running
        // animation.
        ValueAnimator animator = viewfinder.scanAnimator;
        if (animator != null) {
            animator.end();
            viewfinder.scanAnimator.cancel();
            viewfinder.scanAnimator = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns without opening when the surface is not ready, the camera permission is missing or
     * the camera is already open; only a null holder throws. An IOException or other
     * RuntimeException from openDriver shows the error dialog. The host is still told of the
     * resume when opening failed.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (!isSurfaceCreated) {
            // 如果activity恢复，但是surface还没有，不进行initCamera操作
            LOG.debug("initCamera called before isSurfaceCreated");
            return;
        }
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // skip when the camera permission is not granted
        boolean granted = loadingDialog.checkAllGranted(new String[]{Manifest.permission.CAMERA});
        if (!granted) {
            return;
        }

        if (cameraManager.isOpen()) {
            return;
        }

        // is_sample false marks this start event as a real camera scan.
        HashMap startScanParams = new HashMap<>();
        startScanParams.put("is_sample", Boolean.FALSE);
        Analytics.getInstance().trackEvent("ACT_StartScan", startScanParams);
        // 打开Camera硬件设备
        try {
            cameraManager.openDriver(surfaceHolder);
            // An existing decode loop is kept; a new one is built only when closeCamera or a first
            // start left it null.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager);
            }
            LOG.debug("initCamera camera is open = " + cameraManager.isOpen());
        } catch (IOException e) {
            LOG.error(null, e);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            LOG.error("Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }

        if (getActivity() instanceof ScanStateListener) {
            ((ScanStateListener) getActivity()).reloadScanFeedback();
            ((ScanStateListener) getActivity()).onScanResume();
        }
    }

    /**
     * Both the OK button and cancelling hand the host activity to FinishOnClickListener, so the
     * error ends the screen whichever way it is dismissed.
     */
    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_title_confirm);
        builder.setMessage(getString(R.string.event_pic_message));
        builder.setPositiveButton(R.string.dialog_button_ok, new FinishOnClickListener(getActivity()));
        builder.setOnCancelListener(new FinishOnClickListener(getActivity()));
        builder.show();
    }

    public final void handleDecodeResult(List<ResultHandler> results, boolean isCodeFromGallery) {
        // After the loop this holds the last list entry, or null for an empty list; only that
        // entry is acted on.
        ResultHandler result = null;
        for (ResultHandler entry : results) {
            result = entry;
            String msg = "handleDecodeResult code rawContent - " + (String) entry.result.text + " \n code type = " + entry.type;
            LOG.debug(msg);
        }

        if (!isResumed() && !isCodeFromGallery) {
            // check if this fragment is shown to user or still running background.
            // do not show/do anything if background
            return;
        }

        // The resume check comes first, so a camera decode finishing in the background is dropped
        // even when it found a code. A picked picture's result arrives on start, before resume.
        if (result == null) {
            return;
        }

        if (getActivity() instanceof ScanStateListener) {
            ((ScanStateListener) getActivity()).onUserActivity();
            ((ScanStateListener) getActivity()).playScanFeedback();
        }

        // decode barcode format
        ScanContent rawResultData = result.result;
        String decoded = (String) rawResultData.text;
        // format is used as an index into BarcodeFormat.values(), so a value outside that range
        // throws ArrayIndexOutOfBoundsException. The handler is then rebuilt from the decoded text
        // and format.
        BarcodeFormat barcodeFormat = BarcodeFormat.values()[rawResultData.format];
        ResultHandler resultHandler = ResultHandler.createHandler(getContext(), decoded, barcodeFormat);

        // The success event uses the type of the rebuilt handler, while ACT_EnterScanResult below
        // uses the type of the incoming result.
        String resultType = resultHandler.type.toString();
        Analytics analytics = Analytics.getInstance();
        HashMap eventParametersMap = new HashMap<>();
        eventParametersMap.put("type", resultType);
        analytics.trackEvent("ACT_ScanSuccess", eventParametersMap);
        // History is saved on a parallel executor and not awaited, so the result screen may open
        // before the save finishes.
        TaskUtils.executeParallel(new SaveScanHistoryTask(requireContext(), resultHandler), new Void[0]);

        // copy to clipboard
        copyResultToClipboard(decoded);

        Intent intent;
        ActivityResultLauncher<Intent> launcher;
        // The choice tests the incoming result, not the rebuilt handler: ProductHandler entries go
        // to ScanResultProductActivity through scanResultLauncher, and all others go to
        // ScanResultActivity through barcodeLauncher.
        if (result instanceof ResultHandler.ProductHandler) {
            intent = new Intent(getActivity(), ScanResultProductActivity.class);
            launcher = scanResultLauncher;
        } else {
            intent = new Intent(getActivity(), ScanResultActivity.class);
            launcher = barcodeLauncher;
        }
        String str = isCodeFromGallery ? "Gallery" : "Scan";
        Analytics analytics1 = Analytics.getInstance();
        String type = result.type.name();
        HashMap map = new HashMap<>();
        map.put("type", type);
        map.put("source", str);
        analytics1.trackEvent("ACT_EnterScanResult", map);
        // The format is passed as its enum ordinal, so reordering BarcodeFormat constants changes
        // what result screens read.
        intent.putExtra("qr_format", barcodeFormat.ordinal());
        intent.putExtra("qr_content_value", (String) rawResultData.text);
        // The screen opens straight away, and the activity finishes, unless both the I_AfterScan
        // placement and an interstitial are ready. In that case ScanResultAdCallback does the same
        // once the ad closes or fails.
        if (!com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_AfterScan") || !com.velvotra.core.AdsManager.getInstance().isInterstitialReady()) {
            launcher.launch(intent);
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            com.velvotra.core.AdsManager.getInstance().showInterstitial(requireActivity(), "I_AfterScan", new ScanResultAdCallback(this, launcher, intent));
        }

        // increase scanned times
        Context context = getContext();
        // The counter is raised even when the ad defers the launch. For example, a stored 0
        // becomes 1, which hides the try banner on the next onViewCreated.
        SharedPreferences sp = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        int scanned_times = 0;
        if (sp != null) {
            scanned_times = sp.getInt("scan_times", 0);
        }

        scanned_times += 1;
        sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = (sp != null) ? sp.edit() : null;
        if (editor != null) {
            editor.putInt("scan_times", scanned_times);
            editor.apply();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.capture_flashlight) {
            // captureHandler is passed as it stands and may be null when no decode loop is
            // running.
            cameraManager.toggleFlashlight(captureHandler);
        } else if (id == R.id.scan_picture) {
            com.velvotra.core.AdsManager.recordStartTime();
            // launch gallery to choose picture from
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Below Android 11 (R), missing storage permissions are requested first and
            // SwitchCallback takes the outcome. From R on, or once they are granted, the photo
            // picker opens for images only, and it needs no storage permission. The click is
            // tracked either way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtil.hasPermissions(requireContext(), permissions)) {
                loadingDialog.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new SwitchCallback(this, 2), false, true);
            } else {
                ActivityResultLauncher<PickVisualMediaRequest> launcher = galleryLauncher;
                if (launcher != null) {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build();
                    launcher.launch(request);
                }
            }
            Analytics.getInstance().trackEvent("CLK_Gallery_Scan", null);
        } else if (id == R.id.history) {
            startActivity(new Intent(getContext(), QrCodeListActivity.class));
        } else if (id == R.id.scan_input) {
            // Decoding stops while the manual-input dialog is open; CallbackAdapter receives what
            // the dialog returns.
            ManualInputDialog dialog = new ManualInputDialog();
            dialog.callback = new CallbackAdapter(this, 3);
            showDialogFragment(dialog, "EnterBarcodeDialogFragment");
            if (captureHandler != null) {
                captureHandler.quitSynchronously();
            }
            Analytics.getInstance().trackEvent("CLK_Input_Scan", null);
        }
    }

    public final void initSurfaceView() {
        // Fetches the current holder from the activity's preview and tries to open the camera. If
        // the surface is not created yet, initCamera returns and surfaceCreated's own delayed post
        // covers the start.
        this.viewfinderView.setVisibility(View.VISIBLE);
        this.surfaceView = requireActivity().findViewById(R.id.capture_preview);
        this.surfaceView.setOnClickListener(this);
        this.surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFlashLight(OpenFlashLightEvent event) {
        // Posting to a new Handler on the main looper runs the flashlight work after this event
        // delivery returns, not inside it.
        if (isDetached() || getActivity() == null) {
            return;
        }
        LOG.debug("open light");
        Handler handler = new Handler();
        handler.post(new DispatchRunnable7(this, 6));
    }

    public final void updateStatusIcon(int state) {
        // Only state 8 shows the on icon; the label is reset every time.
        if (state == 8) {
            statusIcon.setImageResource(R.drawable.ic_flashlight_on);
        } else {
            statusIcon.setImageResource(R.drawable.ic_flashlight_off);
        }

        statusText.setText(R.string.flash_light);
    }

    @Override
    public final void surfaceCreated(@NonNull SurfaceHolder holder) {
        LOG.debug("==> surfaceCreated");
        // The flag is set even when the fragment is not resumed; in that case no start is posted
        // here, and onResume's delayed post opens the camera later.
        isSurfaceCreated = true;
        if (isResumed()) {
            // init the camera shortly after the surface becomes available
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new RunnableDispatcher(4, this, holder), 100);
        }
    }

    @Override
    public final void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        LOG.debug("==> surfaceChanged");
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LOG.debug("==> surfaceDestroyed");
        // The camera is closed only when a decode loop exists; clearing the flag stops a pending
        // start from opening a camera on a dead surface.
        isSurfaceCreated = false;
        if (captureHandler != null) {
            closeCamera();
        }
    }

    public final void showAvoidFlashReflectionHelp() {
        // show the light reflection help once, on the first launch
        SharedPreferences sp = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        int launch_times = 0;
        if (sp != null) {
            launch_times = sp.getInt("launch_times", 0);
        }

        // For example, launch_times 0 or 2 skips the help; only exactly 1 can show it, and only
        // while has_shown_avoid_flash_reflection is unset.
        if (launch_times == 1) {
            SharedPreferences sp2 = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean hasShown = sp2 != null && sp2.getBoolean("has_shown_avoid_flash_reflection", false);
            if (!hasShown) {
                Analytics.getInstance().trackEvent("ACT_ShowHelp", null);
                ScanNowDialogFragment scanNowDialogFragment = new ScanNowDialogFragment();
                showDialogFragment(scanNowDialogFragment, "AvoidLightReflectionDialogFragment");
                // The listener is bound to this fragment's lifecycle, so the Dismiss result
                // reaches ActionDispatcher only while the fragment is at least started, and the
                // listener is dropped when the fragment is destroyed.
                getChildFragmentManager().setFragmentResultListener("Dismiss", this, new ActionDispatcher(this, 3));
                if (captureHandler != null) {
                    captureHandler.quitSynchronously();
                }

                SharedPreferences sp3 = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                // The flag is written as soon as the dialog is shown, not when it is dismissed, so
                // a second run never shows it again.
                SharedPreferences.Editor editor = (sp3 != null) ? sp3.edit() : null;
                if (editor != null) {
                    editor.putBoolean("has_shown_avoid_flash_reflection", true);
                    editor.apply();
                }
            }
        }
    }

    public final void requestNotificationPermissionIfNeeded() {
        boolean shouldRequest = false;
        SharedPreferences sharedPref = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        int launchTimes = sharedPref != null ? sharedPref.getInt("launch_times", 0) : 0;
        // On Android 13 (TIRAMISU) and later, with launch_times at most 1 and no grant,
        // POST_NOTIFICATIONS is requested and the method returns; TaggedCallback takes the
        // outcome.
        if (launchTimes <= 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionUtil.hasPermissions(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                    com.velvotra.core.AdsManager.recordStartTime();
                    loadingDialog.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, new TaggedCallback(this, 3), false, true);
                    shouldRequest = true;
                }
            }
        }
        if (shouldRequest) {
            return;
        }
        sharedPref = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        int timesLaunched = sharedPref != null ? sharedPref.getInt("launch_times", 0) : 0;
        if (timesLaunched <= 1) {
            // over13 is true below Android 13: there, with launch_times at most 1, the flash help
            // is offered directly. On 13 and later with no request pending, nothing more happens
            // here.
            boolean over13 = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
            if (over13) {
                showAvoidFlashReflectionHelp();
            }
        }
    }

    /**
     * Goes on after the scan-now help is dismissed with no interstitial shown, as the ad's path
     * does: decoding, stopped when the help was shown, starts again on a newly opened camera (as
     * onResume does once the ad closes; initCamera returns while the camera is open, so it is
     * closed first), then the try-now dialog is offered (AdClosedListener).
     */
    public final void continueScan() {
        // The camera must be closed first because initCamera returns while it is still open.
        closeCamera();
        initSurfaceView();
        showTryNowDialog();
    }

    public final void showTryNowDialog() {
        boolean shouldShowTryDialog = false;
        String[] excludedShops = ExcludedShops.EXCLUDED_SHOP_NAMES;
        boolean showTryDialogInRc = RemoteConfigManager2.getInstance().getBoolean("app", "ShowTryDialog", true);
        boolean showTryDialog = showTryDialogInRc;
        if (showTryDialog) {
            SharedPreferences sp = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            // A missing preferences object counts as not shown; this method never sets the
            // has_shown_try_now_sample flag itself.
            boolean hasNotShown = sp != null ? !sp.getBoolean("has_shown_try_now_sample", false) : true;
            if (hasNotShown) {
                shouldShowTryDialog = true;
            }
        }
        if (!shouldShowTryDialog) {
            return;
        }

        // show try now dialog
        Analytics.getInstance().trackEvent("ACT_ShowSample", null);
        SimpleDialog tryNowDialog = new SimpleDialog();
        tryNowDialog.showDialog(this, "TryNowDialogFragment");
    }
}
