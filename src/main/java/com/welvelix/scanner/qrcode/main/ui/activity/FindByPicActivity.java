package com.welvelix.scanner.qrcode.main.ui.activity;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.view.PreviewView;

import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;
import com.welvelix.scanner.qrcode.main.ui.presenter.FindByPicPresenter;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.mediation.AdManager;
import app.cast.ui.CastSessionUi;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import app.permission.PermissionRequester;
import app.qrcode.BeldeVikUploadInfo;
import app.qrcode.callbacks.FindByPicBannerAdListener;
import app.qrcode.callbacks.FindByPicClickListener;
import app.qrcode.callbacks.MultiClickDispatcher;
import app.qrcode.ui.ActionClickListener;
import app.util.SystemUtils;
import contract.FindByPicPresenterContract;
import io.bidmachine.q2_2;
import one.browser.video.downloader.web.navigation.R;

/**
 * Finds things by a picture: the camera preview with a shutter, a lens switch and a gallery
 * button. The picture taken (imageCapture, see app.qrcode.ui.ActionClickListener) or picked from the
 * gallery (openGallery) lands in imageUri and goes to the presenter through scanImage. The kind of
 * search comes in the intent extra "keyBeldeVikType" (for example "PLANT").
 */
@BindPresenter(FindByPicPresenter.class)
public class FindByPicActivity extends AppBaseActivity<FindByPicPresenterContract> implements CastSessionUi {
    public static final Logger2 LOG = Logger2.forClass(FindByPicActivity.class);
    /** The same logger, under the name that some callers use. */
    public static final Logger2 logger = LOG;

    public PreviewView previewView;
    /** Set when the camera is bound (app.dispatch4.TaskRunnable9); null until then. */
    public ImageCapture imageCapture;
    /** The lens in use; null until the camera is first bound, which then takes the default. */
    public CameraSelector lensFacing;
    /** The bound camera, as the camera provider returns it. */
    public Object cameraControl;
    public ViewGroup adContainer;
    public AdManager.BannerAd bannerAd;
    public boolean bannerLoading;
    /** When the last accepted shutter tap took a picture; taps within a second of it are dropped. */
    public long lastTakePhotoTime;
    public String beldeVikType;
    public Uri imageUri;
    public final PermissionRequester permissionHelper = new PermissionRequester(this, R.string.find_by_picture);
    /** Picks an image from the gallery; q2_2 takes the result back to this screen. */
    public final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new q2_2(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_pic);
        String type = getIntent().getStringExtra("keyBeldeVikType");
        beldeVikType = type == null ? "" : type;
        previewView = findViewById(R.id.preview_view);
        adContainer = findViewById(R.id.ll_ad_container);
        findViewById(R.id.iv_close).setOnClickListener(new MultiClickDispatcher(this, 0));
        findViewById(R.id.iv_find_by_pic_take_photo).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.iv_find_by_pic_flip).setOnClickListener(new FindByPicClickListener(this));
        findViewById(R.id.iv_find_by_pic_gallery).setOnClickListener(
                new io.bidmachine.rendering.internal.view.privacy.g_2(this, 1));
        permissionHelper.registerResultReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // One banner at a time; offline nothing is requested.
        if (bannerAd == null && !bannerLoading && SystemUtils.isNetworkAvailable(this)) {
            bannerLoading = true;
            bannerAd = AdManager.getInstance().loadBanner(this, adContainer, "B_FindByPic",
                    new FindByPicBannerAdListener(this));
        }
    }

    @Override
    public void onDestroy() {
        permissionHelper.unregisterResultReceiver();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    /** The close button. */
    public void onExit() {
        exitWithTracking();
    }

    /** Leaves the screen; the picture, if any, stays in the cache folder. */
    public void exitWithTracking() {
        LOG.debug("exit find by picture, type: " + beldeVikType);
        finish();
    }

    /** Leaves the screen unless it is already finishing. */
    public void exitWithCloseDialog() {
        if (!isFinishing()) {
            exitWithTracking();
        }
    }

    /**
     * Switches between the front and the back lens. The new lens applies when the camera is bound
     * again.
     */
    public void flipCamera(View view) {
        lensFacing = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
                ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
        LOG.debug("flip camera, lens: " + lensFacing);
    }

    public void openGallery() {
        galleryLauncher.launch("image/*");
    }

    /**
     * Hands the picture in imageUri to the presenter, with its name, type, size and the time.
     * fromCamera tells a picture just taken from one picked in the gallery.
     */
    public void scanImage(boolean fromCamera) {
        Uri uri = imageUri;
        if (uri == null) {
            return;
        }
        LOG.debug("scan image, from camera: " + fromCamera + ", uri: " + uri);
        BeldeVikUploadInfo info = new BeldeVikUploadInfo();
        info.uri = uri;
        info.fileName = AppUtils.getFileNameFromUri(this, uri);
        info.code = beldeVikType;
        info.scanType = beldeVikType;
        info.beldeVikType = beldeVikType;
        ContentResolver resolver = getContentResolver();
        info.picType = resolver.getType(uri);
        info.scanDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            LOG.error(null, e);
        }
        if (options.outWidth > 0 && options.outHeight > 0) {
            info.picResolution = options.outWidth * options.outHeight + "P";
            info.picSize = options.outWidth + "X" + options.outHeight;
        }
        getPresenter().onDeviceSelected(info);
    }

    @Override
    public void showError(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConnecting() {
        LOG.debug("looking up the picture");
    }

    @Override
    public void showResult(String url) {
        ScanResultProductActivity.openBrowser(this, url);
    }
}
