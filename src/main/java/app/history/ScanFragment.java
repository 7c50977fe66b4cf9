/*
 * Runs the camera scanning screen: it inflates the layout, sets up the title bar and the
 * flashlight, gallery, history and manual-entry buttons, and drives a camera preview through a
 * SurfaceHolder callback. The camera opens only when the surface exists (surfaceReady) and the
 * CAMERA permission is held. onResume and surfaceCreated each queue that start on uiHandler after
 * 100 ms, and onPause and surfaceDestroyed release the camera again. Picked images and typed codes
 * both go to handleDecodeResult, which records analytics and history, may copy to the clipboard,
 * opens a result activity (possibly after an interstitial ad) and increments scan_times. First-run
 * prompts are gated by flags and counters in the "main" SharedPreferences file.
 */
package app.history;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.mediation.AdManager;
import adtype.AdType;
import app.analytics.EventTracker;
import com.google.zxing.BarcodeFormat;
import app.callback.MixedCallback;
import app.camera.CameraManager;
import app.qrcode.callbacks.ScanCaptureHandler;
import app.qrcode.callbacks.ScanStateListener;
import config.ZxingConfig;
import app.scan.ui.EnterBarcodeDialog;
import app.scan.ui.ScanNowDialog;
import app.scan.ui.TryNowDialog;
import app.events.OpenFlashLightEvent;
import billing.license.LicenseCache;
import app.session.FinishOnClickListener;
import app.lifecycle2.Logger2;
import app.media.events.ActivityResultHandler;
import app.mvp.MvpFragment;
import app.mvp2.Presenter;
import app.permission.PermissionRequester;
import ads.annotations.PermissionUtil;
import app.beldevik.AppContextSingleton;
import app.remoteconfig.AppSettings;
import qrscan.result.CryptoContext;
import result.ImageCodeDecoder;
import qrscan.result.ScanResultItem;
import app.shop.ShareHelper;
import app.shop.ShopNames;
import app.data.tasks.InsertScanHistoryTask;
import app.ui.VaultFileClickListener;
import app.ui.WebActionClickListener;
import app.util.SystemUtils;
import app.util.TaskUtils;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.yzq.zxinglibrary.view.ViewfinderView;

import io.bidmachine.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SurfaceHolder callback and as the click listener for the preview and the bottom
 * buttons, so the platform calls both interfaces' methods below directly.
 */
public class ScanFragment extends MvpFragment<Presenter> implements SurfaceHolder.Callback, View.OnClickListener {
    public static final Logger2 LOG = Logger2.forClass(ScanFragment.class);

    public ImageView flashIcon;
    public TextView flashText;
    public RelativeLayout tryNowLayout;
    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;
    /**
     * Created and registered in onViewCreated and unregistered in onDestroy; every permission
     * request in this fragment goes through it.
     */
    public PermissionRequester tipHelper;
    /**
     * Gallery results feed handleDecodeResult; the two intent launchers open the product result
     * screen and the general result screen.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;
    public ActivityResultLauncher<Intent> scanLauncher;
    public ActivityResultLauncher<Intent> productLauncher;
    /**
     * Reassigned by bindPreview from the activity's preview view; onDestroy removes this
     * fragment's callback from whatever holder it points to then.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; initCamera returns early while it is
     * false, so the camera is not opened without a live surface.
     */
    public boolean surfaceReady = false;
    /**
     * Created by initCamera after the driver opens and set back to null by releaseCamera; callers
     * treat null as "no capture running" and check it before quitting or restarting.
     */
    public ScanCaptureHandler scanHandler;
    /**
     * Built once in onViewCreated with zxingConfig; releaseCamera locks on this object while it
     * tears down the Camera.
     */
    public CameraManager cameraManager;
    public ZxingConfig zxingConfig;
    /**
     * Main-thread handler for delayed camera starts; its queue is cleared before each new post, so
     * only the latest pending start runs, and again in onDestroyView.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; a view
        // already attached here would make that add fail.
        return inflater.inflate(one.browser.video.downloader.web.navigation.R.layout.qr_fragment_scan, container, false);

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before any request made below; onDestroy pairs this with
        // unregisterResultReceiver.
        tipHelper = new PermissionRequester(getContext(), R.string.app_name);
        tipHelper.registerResultReceiver();
        // The config is filled in before it is handed to the viewfinder and to CameraManager
        // further down.
        zxingConfig = new ZxingConfig();
        zxingConfig.fullScreenScan = true;
        zxingConfig.cornerColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
        // The back arrow finishes the whole host activity rather than popping only this fragment.
        TitleBar.TitleButton backAction = new TitleBar.LeftButton(
                new TitleBar.IconRes(one.browser.video.downloader.web.navigation.R.drawable.qr_ic_vector_back_white),
                clickedView -> requireActivity().finish(),
                ContextCompat.getColor(requireContext(), sg.bigo.ads.R.color.white)
        );
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.backgroundColor = ContextCompat.getColor(requireContext(), one.browser.video.downloader.web.navigation.R.color.transparent);
        configure.setTitle(one.browser.video.downloader.web.navigation.R.string.scan);
        titleBar.titleColor = ContextCompat.getColor(requireContext(), sg.bigo.ads.R.color.white);
        titleBar.leftButton = backAction;
        // The help item is added hidden; its listener is wired anyway and receives the title bar.
        TitleBar.TitleButton item = new TitleBar.TitleButton();
        item.icon = new TitleBar.IconRes(one.browser.video.downloader.web.navigation.R.drawable.qr_ic_vector_tips);
        item.text = new TitleBar.TextRes(one.browser.video.downloader.web.navigation.R.string.help);
        item.visible = false;
        item.listener = new HelpDialogOpener(this, titleBar);
        titleBar.menuItems.add(item);
        // Runs after every title bar field above has been set.
        configure.apply();
        // The preview surface belongs to the activity's layout, not this fragment's view, so it is
        // looked up through requireActivity() and may be null at this point.
        surfaceView = requireActivity().findViewById(one.browser.video.downloader.web.navigation.R.id.preview_view);
        if (surfaceView != null) {
            surfaceView.setOnClickListener(this);
        }
        viewfinderView = view.findViewById(one.browser.video.downloader.web.navigation.R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);
        flashIcon = view.findViewById(one.browser.video.downloader.web.navigation.R.id.ivFlashLight);
        flashText = view.findViewById(one.browser.video.downloader.web.navigation.R.id.tvFlashLight);
        LinearLayout flashlightLayout = view.findViewById(one.browser.video.downloader.web.navigation.R.id.flashLightLayout);
        flashlightLayout.setOnClickListener(this);
        View albumLayout = view.findViewById(one.browser.video.downloader.web.navigation.R.id.albumLayout);
        albumLayout.setOnClickListener(this);
        View favoriteLayout = view.findViewById(one.browser.video.downloader.web.navigation.R.id.favoriteLayout);
        favoriteLayout.setOnClickListener(this);
        ViewGroup createLayout = view.findViewById(one.browser.video.downloader.web.navigation.R.id.createLayout);
        createLayout.setOnClickListener(this);
        createLayout.setVisibility(View.VISIBLE);
        // The flashlight button appears only if the system reports FEATURE_CAMERA_FLASH.
        if (isFlashAvailable(requireActivity().getPackageManager())) {
            flashlightLayout.setVisibility(View.VISIBLE);
        } else {
            flashlightLayout.setVisibility(View.GONE);
        }
        tryNowLayout = view.findViewById(one.browser.video.downloader.web.navigation.R.id.rl_try_now);
        View closeImage = view.findViewById(one.browser.video.downloader.web.navigation.R.id.img_close);
        closeImage.setOnClickListener(new VaultFileClickListener(this, 1));
        View tryNowBtn = view.findViewById(one.browser.video.downloader.web.navigation.R.id.btn_try_now);
        tryNowBtn.setOnClickListener(new WebActionClickListener(this, 2));
        // The try-now banner shows only when the remote flag ShowTryBanner is on, the sample has
        // never been shown, and no scan has been counted; for example scan_times 0 shows it and
        // scan_times 1 hides it.
        if (getActivity() != null && getContext() != null) {
            String[] shopNames = ShopNames.defaultShopNames;
            if (AppSettings.getInstance().getBoolean("app", "ShowTryBanner", false)) {
                SharedPreferences preferences = getContext().getSharedPreferences("main", 0);
                boolean hasShownTryDialog = preferences != null && preferences.getBoolean("has_shown_try_now_sample", false);
                if (!hasShownTryDialog) {
                    SharedPreferences sp = requireContext().getSharedPreferences("main", 0);
                    int scanTimes = sp == null ? 0 : sp.getInt("scan_times", 0);
                    if (scanTimes < 1) {
                        tryNowLayout.setVisibility(View.VISIBLE);
                    } else {
                        tryNowLayout.setVisibility(View.GONE);
                    }
                } else {
                    tryNowLayout.setVisibility(View.GONE);
                }
            } else {
                tryNowLayout.setVisibility(View.GONE);
            }
        }
        // registerForActivityResult must be called before the fragment reaches STARTED or it
        // throws, which is why all three launchers are created here.
        galleryLauncher = registerForActivityResult(new PickVisualMedia(), uri -> {
            // Decodes the picked image and handles its codes like a camera scan
            if (uri != null) {
                handleDecodeResult(ImageCodeDecoder.decode(requireContext(), uri), true);
            }
        });
        // Two launchers share the same handler type; they are kept separate so handleDecodeResult
        // can choose between the product screen and the general result screen.
        scanLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultHandler());
        productLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultHandler());
        cameraManager = new CameraManager(getContext(), zxingConfig);
        viewfinderView.setCameraManager(cameraManager);
        // After the callback is added, surfaceCreated may fire at any time and schedule
        // initCamera.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first time a non-pro user reaches this screen, shown_pro_promotion_page is set to
        // true. For pro users the flag stays unset, so the check repeats on later visits.
        // AppContextSingleton is initialised with the activity before LicenseCache is queried.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences sp = activity.getSharedPreferences("main", 0);
            boolean shownPromotionPage = sp != null && sp.getBoolean("shown_pro_promotion_page", false);
            if (!shownPromotionPage) {
                AppContextSingleton.getInstance(activity);
                if (!LicenseCache.getInstance().isPro()) {
                    SharedPreferences sp1 = activity.getSharedPreferences("main", 0);
                    SharedPreferences.Editor editor = sp1 == null ? null : sp1.edit();
                    if (editor != null) {
                        editor.putBoolean("shown_pro_promotion_page", true);
                        editor.apply();
                    }
                }
            }
            // Without CAMERA permission, the permission is requested and bindPreview runs on
            // grant; with it already held, the camera opens through the onResume and
            // surfaceCreated path instead.
            if (!PermissionUtil.hasPermissions(requireActivity(), Manifest.permission.CAMERA)) {
                EventTracker.getInstance().trackEvent("ACT_ShowGrantPermission", null);
                AdManager.getInstance().initAds();
                tipHelper.requestPermissions(new String[]{Manifest.permission.CAMERA}, granted -> {
                    if (granted) {
                        bindPreview();
                    }
                }, false, true);
            }
        }
    }

    /**
     * Acts only on the first launches (launch_times 0 or 1). On API 33+ without notification
     * permission, it requests that permission and returns, leaving the rest to MixedCallback.
     * Below API 33 it calls showLightReflectionHelp, which itself acts only when launch_times is
     * exactly 1. On API 33+ with the permission already granted, nothing happens.
     */
    public final void requestStartupPermissions() {
        SharedPreferences sp = requireContext().getSharedPreferences("main", 0);
        int launchTimes = sp == null ? 0 : sp.getInt("launch_times", 0);
        if (launchTimes <= 1) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (!PermissionUtil.hasPermissions(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                    AdManager.getInstance().initAds();
                    String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
                    MixedCallback callback = new MixedCallback(this, 4);
                    tipHelper.requestPermissions(permissions, callback, false, true);
                    return;
                }
            }
            // The counter is read again before the help check; the result is the same value unless
            // another writer changed it in between.
            sp = requireContext().getSharedPreferences("main", 0);
            launchTimes = sp == null ? 0 : sp.getInt("launch_times", 0);
            if (launchTimes <= 1 && Build.VERSION.SDK_INT < 33) {
                showLightReflectionHelp();
            }
        }
    }

    /**
     * Delivered on the main thread, so the no-argument Handler binds to the main looper and the
     * toggle runs after the current event dispatch returns; events that arrive once the fragment
     * is detached or has no activity are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFlashLight(OpenFlashLightEvent event) {
        if (!isDetached() && getActivity() != null) {
            LOG.info("open light");
            new Handler().post(() -> cameraManager.toggleFlashlight(scanHandler));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        tipHelper.unregisterResultReceiver();
        surfaceHolder.removeCallback(this);
        // end() moves the scan animation to its final state and cancel() stops it; the field is
        // nulled so later checks see no animator.
        ValueAnimator animator = viewfinderView.scanAnimator;
        if (animator != null) {
            animator.end();
            viewfinderView.scanAnimator.cancel();
            viewfinderView.scanAnimator = null;
        }
        // Only unregisters when registered, mirroring the guarded register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops any queued bindPreview or initCamera so none runs against a destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened by the delayed bindPreview in
        // onResume.
        releaseCamera();
        if (scanHandler != null) {
            scanHandler.quitSynchronously();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOG.info("onResume");
        // Syncs the flash icon with the real torch state: 8 selects the "on" icon, and 9 (like any
        // other value) selects "off".
        if (cameraManager != null) {
            if (cameraManager.isTorchOn()) {
                updateFlashIcon(8);
            } else {
                updateFlashIcon(9);
            }
        }
        getActivity();
        if (getActivity() != null && getContext() != null) {
            SystemUtils.setLightStatusBar(getActivity().getWindow(), false);
            // Restarts preview on an existing capture handler; if none exists, the delayed
            // bindPreview below opens the camera and creates one.
            if (scanHandler != null) {
                scanHandler.restartPreview();
            }
            // Any start already queued by surfaceCreated is dropped first, so at most one camera
            // start is pending.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(this::bindPreview, 100L);
            SharedPreferences preferences = getContext().getSharedPreferences("main", 0);
            boolean hasShownTryDialog = preferences != null && preferences.getBoolean("has_shown_try_now_sample", false);
            // Hides the banner once the sample has been shown, even if onViewCreated showed it
            // earlier.
            if (hasShownTryDialog && tryNowLayout != null) {
                tryNowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * OK and cancel both go through FinishOnClickListener.
     */
    public final void showCameraErrorDialog() {
        // Shown after openDriver fails; it needs an attached context.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        builder.setMessage(getString(one.browser.video.downloader.web.navigation.R.string.msg_exit_for_camera_error));
        builder.setPositiveButton(R.string.ok, new FinishOnClickListener(getActivity()));

        builder.setOnCancelListener(new FinishOnClickListener(getActivity()));

        builder.show();
    }

    /**
     * surfaceReady is set even when not resumed; in that case onResume's delayed bindPreview opens
     * the camera later, because initCamera then finds the surface ready.
     */
    @Override
    public final void surfaceCreated(@NonNull SurfaceHolder holder) {
        LOG.info("==> surfaceCreated");
        if (!surfaceReady) {
            surfaceReady = true;
        }
        if (isResumed()) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(() -> initCamera(holder), 100L);
        }
    }

    /**
     * Gets its result through a series of guards. It returns quietly if the surface is not ready,
     * throws if the holder is null, does nothing without CAMERA permission, and returns if the
     * camera is already open. Repeated calls from onResume, surfaceCreated and permission
     * callbacks therefore open the driver at most once. Any IOException or RuntimeException from
     * opening shows the error dialog, which ends the activity.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (!surfaceReady) {
            LOG.info("initCamera called before isSurfaceCreated");
            return;
        }
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (tipHelper.hasAllPermissions(new String[]{Manifest.permission.CAMERA})) {
            // Several paths can reach here close together; this return keeps a later call from
            // reopening an open driver.
            if (cameraManager.isOpen()) {
                return;
            }
            EventTracker eventTracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("is_sample", false);
            eventTracker.trackEvent("ACT_StartScan", params);
            try {
                cameraManager.openDriver(surfaceHolder);
                // An existing capture handler is reused rather than replaced.
                if (scanHandler == null) {
                    scanHandler = new ScanCaptureHandler(this, cameraManager);
                }
                LOG.info("initCamera camera is open = " + cameraManager.isOpen());
            } catch (IOException e) {
                LOG.error(null, e);
                showCameraErrorDialog();
            } catch (RuntimeException e) {
                LOG.error("Unexpected error initializing camera", e);
                showCameraErrorDialog();
            }
            // Runs whether or not openDriver succeeded, so a listening activity reloads its scan
            // feedback and resumes either way.
            if (getActivity() instanceof ScanStateListener) {
                ((ScanStateListener) getActivity()).reloadScanFeedback();
                ((ScanStateListener) getActivity()).onScanResume();
            }
        }

    }

    /**
     * Only logs; size or format changes do not reconfigure the camera.
     */
    @Override
    public final void surfaceChanged(@NonNull SurfaceHolder holder, int format, int w, int h) {
        LOG.info("==> surfaceChanged");
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LOG.info("==> surfaceDestroyed");
        // Clearing the flag makes any still-queued initCamera return early.
        surfaceReady = false;
        if (scanHandler != null) {
            releaseCamera();
        }
    }

    /**
     * Quits and drops the capture handler, tells a listening activity that scanning paused, then
     * stops and releases the Camera under the manager's lock. The handler is stopped before the
     * Camera is released. It is safe to call when nothing is open: every step is guarded by a null
     * check.
     */
    public final void releaseCamera() {
        LOG.info("Destroy camera");

        if (scanHandler != null) {
            LOG.info("Destroy quitSynchronously");
            scanHandler.quitSynchronously();
            scanHandler = null;
        }
        if (getActivity() instanceof ScanStateListener) {
            ((ScanStateListener) getActivity()).onScanPause();
        }

        LOG.info("Destroy closeDriver");
        CameraManager manager = cameraManager;
        // Locks the manager so this teardown does not interleave with other code synchronized on
        // the same manager.
        synchronized (manager) {
            Camera camera = manager.camera;
            if (camera != null) {
                camera.stopPreview();
                // The preview callback is cleared before release so no frame callback keeps a
                // reference to a released camera.
                manager.camera.setPreviewCallback(null);
                manager.camera.release();
                manager.camera = null;
                // The framing rectangles are cleared together with the camera.
                manager.framingRect = null;
                manager.framingRectInPreview = null;
            }
        }
    }

    public final void copyResultToClipboard(String resultString) {
        SharedPreferences sp = getContext().getSharedPreferences("main", 0);
        // Copying is off unless the user setting is_copy_clipboard_enabled is true; when on, a
        // toast confirms the copy.
        boolean isCopyClipboardEnabled = sp != null && sp.getBoolean("is_copy_clipboard_enabled", false);
        if (isCopyClipboardEnabled) {
            ShareHelper.copyToClipboard(requireContext(), resultString);
            Toast.makeText(getContext(), getString(one.browser.video.downloader.web.navigation.R.string.toast_copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showLightReflectionHelp() {
        SharedPreferences sp = getContext().getSharedPreferences("main", 0);
        int launchTimes = sp == null ? 0 : sp.getInt("launch_times", 0);
        // Shown only when launch_times is exactly 1 and the help has not been shown before; for
        // example, launch_times 0 or 2 does nothing.
        if (launchTimes == 1) {
            sp = getContext().getSharedPreferences("main", 0);
            boolean hasShown = sp != null && sp.getBoolean("has_shown_avoid_flash_reflection", false);
            if (!hasShown) {
                EventTracker.getInstance().trackEvent("ACT_ShowHelp", null);
                showDialogFragment(new ScanNowDialog(), "AvoidLightReflectionDialogFragment");
                FragmentManager fragmentManager = getChildFragmentManager();
                // When the help dialog reports "Dismiss", the try-now dialog follows; the listener
                // is tied to this fragment's lifecycle.
                fragmentManager.setFragmentResultListener("Dismiss", this, (requestKey, result) -> showTryNowDialog());
                if (scanHandler != null) {
                    // Scanning is paused while the help dialog covers the preview.
                    scanHandler.quitSynchronously();
                }
                sp = getContext().getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    // Marked as shown immediately, so the help appears at most once even if the
                    // dialog is never dismissed.
                    editor.putBoolean("has_shown_avoid_flash_reflection", true);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Looks up the activity's preview surface again on each call and delegates to initCamera,
     * which holds all the readiness and permission checks.
     */
    public final void bindPreview() {
        viewfinderView.setVisibility(View.VISIBLE);
        surfaceView = requireActivity().findViewById(one.browser.video.downloader.web.navigation.R.id.preview_view);
        surfaceView.setOnClickListener(this);
        surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
    }

    public final void showTryNowDialog() {
        String[] shopNames = ShopNames.defaultShopNames;
        // The remote flag ShowTryDialog defaults to true; the dialog still appears only while
        // has_shown_try_now_sample is false.
        boolean showTryDialog = AppSettings.getInstance().getBoolean("app", "ShowTryDialog", true);
        if (showTryDialog) {
            SharedPreferences sp = requireContext().getSharedPreferences("main", 0);
            boolean isSaved = sp != null && sp.getBoolean("has_shown_try_now_sample", false);
            if (!isSaved) {
                EventTracker.getInstance().trackEvent("ACT_ShowSample", null);
                new TryNowDialog().showDialog(this, "TryNowDialogFragment");
            }
        }
    }

    /**
     * Only the last item in the list is acted on; earlier items are only logged. An empty list, or
     * a non-gallery call while the fragment is not resumed, does nothing at all. The item is rebuilt from its
     * data: engine is taken as the content string and keyLength as the format id.
     */
    public final void handleDecodeResult(List<ScanResultItem> resultItems, boolean isFromGallery) {
        ScanResultItem lastItem = null;
        for (ScanResultItem resultItem : resultItems) {
            lastItem = resultItem;
            LOG.info("handleDecodeResult code rawContent - " + (String) resultItem.data.engine + " \n code type = " + resultItem.type);
        }
        // Gallery results are handled even when not resumed, because the picker has just covered
        // this fragment.
        if ((isResumed() || isFromGallery) && lastItem != null) {
            CryptoContext cryptoContext = lastItem.data;
            if (getActivity() instanceof ScanStateListener) {
                ((ScanStateListener) getActivity()).onUserActivity();
                ((ScanStateListener) getActivity()).playScanFeedback();
            }
            String scanString = (String) cryptoContext.engine;
            // keyLength is used as a BarcodeFormat ordinal; 0 maps to the first declared constant,
            // and any value outside the enum's range throws ArrayIndexOutOfBoundsException.
            BarcodeFormat barcodeFormat = BarcodeFormat.values()[cryptoContext.keyLength];
            // The rebuilt item drives analytics and history, while the original lastItem decides
            // which result activity opens.
            ScanResultItem resultItem = ScanResultItem.create(getContext(), barcodeFormat, scanString);
            EventTracker eventTracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", resultItem.type.toString());
            eventTracker.trackEvent("ACT_ScanSuccess", params);
            // The history insert runs on a parallel executor so the UI thread does not wait for
            // it.
            TaskUtils.executeParallel(new InsertScanHistoryTask(requireContext(), resultItem), new Void[0]);
            copyResultToClipboard(scanString);
            Intent intent;
            ActivityResultLauncher<Intent> launcher;
            // Product results go to the product screen through productLauncher; all others go to
            // the general screen through scanLauncher.
            if (lastItem instanceof ScanResultItem.ProductResult) {
                intent = new Intent(getActivity(), ScanResultProductActivity.class);
                launcher = productLauncher;
            } else {
                intent = new Intent(getActivity(), ScanResultActivity.class);
                launcher = scanLauncher;
            }
            String source = isFromGallery ? "Gallery" : "Scan";
            EventTracker eventTracker2 = EventTracker.getInstance();
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("type", lastItem.type.name());
            params2.put("source", source);
            eventTracker2.trackEvent("ACT_EnterScanResult", params2);
            // The result activity receives the format as its ordinal and the raw content string
            // under these two keys.
            intent.putExtra("qr_format", barcodeFormat.ordinal());
            intent.putExtra("qr_content_value", (String) cryptoContext.engine);
            AdManager adManager = AdManager.getInstance();
            String adUnitId = "I_AfterScan";
            boolean isInterstitialAvailable = adManager.isAvailable(AdType.Interstitial, adUnitId);
            // The interstitial is shown only when the I_AfterScan slot is available and ads are
            // loaded; its callback then launches the intent and finishes the activity. Otherwise
            // both happen right away.
            if (isInterstitialAvailable && AdManager.getInstance().isLoaded()) {
                AdManager.getInstance().show(requireActivity(), adUnitId, new ScanResultCallback(this, launcher, intent));
            } else {
                launcher.launch(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            // scan_times is incremented after navigation is started; for example 0 becomes 1,
            // which hides the try-now banner the next time the view is created.
            Context context = getContext();
            SharedPreferences sp = getContext().getSharedPreferences("main", 0);
            int scanTimes = sp == null ? 0 : sp.getInt("scan_times", 0);
            scanTimes++;
            sp = context.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putInt("scan_times", scanTimes);
                editor.apply();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id; a click on the preview surface matches no branch and does
        // nothing.
        if (id == one.browser.video.downloader.web.navigation.R.id.flashLightLayout) {
            cameraManager.toggleFlashlight(scanHandler);
        } else if (id == one.browser.video.downloader.web.navigation.R.id.albumLayout) {
            AdManager.getInstance().initAds();
            // From API 30 the photo picker is launched without storage permission; below that,
            // both storage permissions must already be held or be granted first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                PermissionUtil.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (galleryLauncher != null) {
                    galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                }
            } else {
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                tipHelper.requestPermissions(permissions, granted -> {
                    if (granted && galleryLauncher != null) {
                        galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                                .build());
                    }
                }, false, true);
            }
            // Tracked whether or not the picker actually opened.
            EventTracker.getInstance().trackEvent("CLK_Gallery_Scan", null);
        } else if (id == one.browser.video.downloader.web.navigation.R.id.favoriteLayout) {
            startActivity(new Intent(getContext(), QrCodeListActivity.class));
        } else if (id == one.browser.video.downloader.web.navigation.R.id.createLayout) {
            EnterBarcodeDialog dialog = new EnterBarcodeDialog();
            // Passes false, so typed input is acted on only while this fragment is resumed.
            dialog.onBarcodeInputListener = results -> handleDecodeResult(results, false);
            showDialogFragment(dialog, "EnterBarcodeDialogFragment");
            // Scanning is paused while the entry dialog is open.
            if (scanHandler != null) {
                scanHandler.quitSynchronously();
            }
            EventTracker.getInstance().trackEvent("CLK_Input_Scan", null);
        }
    }

    public final void updateFlashIcon(int lightStatus) {
        // 8 shows the "on" icon and any other value shows "off"; the label text is the same in
        // both cases.
        if (lightStatus == 8) {
            flashIcon.setImageResource(one.browser.video.downloader.web.navigation.R.drawable.qr_ic_vector_flashlight_on);
        } else {
            flashIcon.setImageResource(one.browser.video.downloader.web.navigation.R.drawable.qr_ic_vector_flashlight_off);
        }
        flashText.setText(one.browser.video.downloader.web.navigation.R.string.flash_light);
    }

    /**
     * Returns true only if FEATURE_CAMERA_FLASH is among the system's available features; a null
     * manager yields false and null entries are skipped.
     */
    private static boolean isFlashAvailable(PackageManager packageManager) {
        if (packageManager == null) {
            return false;
        }
        FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();
        for (FeatureInfo fi : featureInfos) {
            if (fi == null) {
                continue;
            }

            if (PackageManager.FEATURE_CAMERA_FLASH.equals(fi.name)) {
                return true;
            }
        }
        return false;
    }
}
