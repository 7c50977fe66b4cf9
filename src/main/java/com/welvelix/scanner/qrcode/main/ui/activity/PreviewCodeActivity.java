/*
 * Shows a QR code built from the string passed in the launching intent, with its decoded text and
 * content type, and lets the user save it as an image, share, copy, print or bookmark it. onCreate
 * reads the content, builds the title bar and button listeners, then starts a background
 * QrBitmapTask whose result goes to PreviewBitmapCallback. saveQrCode does nothing while the
 * bitmap field is still null. A pendingSave flag defers a save to the next onStart. The permission
 * requester's receiver is registered in onCreate and unregistered in onDestroy, so those two calls
 * must stay paired.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.k0_2;
import com.google.android.material.datepicker.n_2;
import app.qrcode.ui.CopyClickListener;
import com.welvelix.common.ui.view.TitleBar;

import app.analytics.EventTracker;
import print.PrintClickListener;
import app.data.tasks.AddFavoriteTask;
import app.data.tasks.QrBitmapTask;
import app.data.tasks.SaveQrCodeTask;
import app.download.ui.PreviewCallbacks;
import app.favorites.FavoriteDao;
import app.geometry.model.Label2;
import app.home.feed.DispatchClickListener;
import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;
import app.qrcode.callbacks.PreviewBitmapCallback;
import app.scan.ui.AddFavoriteDialog;
import app.shop.ShareHelper;
import app.ui.helpers.ActionClickListener;
import app.file2.StorageUtils;
import app.util.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

import qrscan.result.ScanResultItem;

public class PreviewCodeActivity extends BottomBannerAdsBaseActivity implements AddFavoriteDialog.FavoriteAddCallback {
    public Handler handler;
    public static final Logger2 LOG9 = Logger2.forClass(PreviewCodeActivity.class);
    public FavoriteDao dataStore;
    public TextView resultContentView, contentTypeView;
    public ImageView qrCodeImageView;
    public TitleBar titleBar;
    public TitleBar.TitleButton bookmarkItem;
    /**
     * Null when the intent or its "qr_content_value" extra is missing, and then passed as null to
     * ScanResultItem.create and QrBitmapTask.
     */
    public String content;
    public Bitmap bitmap;
    /**
     * When true, the next onStart runs saveQrCode once and clears the flag, so a save runs only
     * after the activity is visible again.
     */
    public boolean pendingSave;
    /**
     * Its result receiver is registered at the end of onCreate and unregistered in onDestroy.
     */
    public PermissionRequester loadingHelper;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_code);

        final Context applicationContext = getApplicationContext();
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("qr_content_value");
        }

        handler = new Handler();
        dataStore = new FavoriteDao(applicationContext);
        ArrayList<TitleBar.TitleButton> titleButtons = new ArrayList<>();
        // Kept in a field so updateBookmarkIcon can later swap this button's icon and refresh the
        // title bar.
        bookmarkItem = new TitleBar.TitleButton(new
                TitleBar.IconRes(R.drawable.ic_vector_bookmark), new TitleBar.TextRes(R.string.bookmarks), new PreviewCallbacks(this));
        titleButtons.add(bookmarkItem);

        TitleBar.TitleButton item;
        item = new TitleBar.TitleButton();
        item.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_print);
        item.text = new TitleBar.TextRes(R.string.print);
        item.listener = new PrintClickListener(this);
        titleButtons.add(item);

        TitleBar.Configure titleBar2;
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar titleBar = this.titleBar;
        titleBar2 = titleBar.getConfigure();
        titleBar2.setTitle(R.string.title_view_qrcode);
        titleBar2.setBackButton(R.drawable.th_ic_vector_arrow_back, new ActionClickListener(this, 1));
        // Menu items are assigned directly on the bar, so apply must run after this for them to
        // show.
        titleBar2.titleBar.menuItems = titleButtons;
        titleBar2.apply();

        contentTypeView = findViewById(R.id.iv_content_type);
        qrCodeImageView = findViewById(R.id.iv_qr_code_image);
        resultContentView = findViewById(R.id.tv_qr_result_content);
        findViewById(R.id.btn_save_code).setOnClickListener(new DispatchClickListener(this, 1));
        findViewById(R.id.btn_share).setOnClickListener(new n_2(this, 3));
        findViewById(R.id.tv_copy).setOnClickListener(new CopyClickListener(this, 2));
        ScanResultItem scanResultItem = ScanResultItem.create(this, com.google.zxing.BarcodeFormat.QR_CODE, content);
        resultContentView.setText(scanResultItem.text);
        // When no type is found, the type label keeps its layout default and no analytics event is
        // sent.
        if (scanResultItem.type != null) {
            contentTypeView.setText(scanResultItem.type.getLabel(this));
            EventTracker instance = EventTracker.getInstance();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", scanResultItem.type.getLabel(this));
            instance.trackEvent("ACT_EnterCreateResult", hashMap);
        }
        new Thread(new k0_2(this, 1)).start();
        QrBitmapTask qrBitmapTask = new QrBitmapTask(content, com.google.zxing.BarcodeFormat.QR_CODE);
        qrBitmapTask.callback = new PreviewBitmapCallback(this);
        // The bitmap is made on a parallel executor, so saveQrCode can be called before it is
        // ready and will then return without saving.
        TaskUtils.executeParallel(qrBitmapTask, new Void[0]);
        PermissionRequester permissionRequester = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        this.loadingHelper = permissionRequester;
        permissionRequester.registerResultReceiver();
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration done in onCreate.
        loadingHelper.unregisterResultReceiver();
        super.onDestroy();
    }

    /**
     * Needs a bitmap. The file is written by SaveQrCodeTask, and the callback announces the new
     * file to the media scanner and shows a toast with a shortened path.
     */
    public final void saveQrCode() {
        if (bitmap == null) return;
        SaveQrCodeTask saveQrCodeTask = new SaveQrCodeTask(bitmap);
        saveQrCodeTask.fileCallback = (file, success) -> {
            if (success && file != null && file.exists()) {
                String absolutePath = file.getAbsolutePath();
                ShareHelper.scanMediaFile(this, absolutePath);
                ArrayList<Label2> volumes = StorageUtils.getExternalStorages();
                String baseStorage = null;
                // Only the first external storage is used as a prefix. For example, with storage
                // "/storage/emulated/0" and file "/storage/emulated/0/Pictures/qr.png", the toast
                // shows "/Pictures/qr.png"; otherwise it shows the full path.
                if (volumes.size() >= 1) baseStorage = volumes.get(0).value;
                Toast.makeText(this, getString(R.string.toast_saved_qr_code_with_path, (baseStorage != null && absolutePath.startsWith(baseStorage)) ? absolutePath.substring(baseStorage.length()) : absolutePath), Toast.LENGTH_LONG).show();
                return;
            }
            // Reached when the task fails, returns no file, or the file does not exist.
            Toast.makeText(this, R.string.toast_save_failed, Toast.LENGTH_SHORT).show();
        };
        TaskUtils.executeParallel(saveQrCodeTask, new Void[0]);
    }

    /**
     * When true, highlight is cleared and the favorites icon is set; when false, only the icon is
     * reset and the highlight flag is left unchanged.
     */
    public final void updateBookmarkIcon(boolean bookmarked) {
        if (bookmarked) {
            bookmarkItem.highlight = false;
            bookmarkItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_favorites);
        } else {
            bookmarkItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_bookmark);
        }
        titleBar.refresh();
    }

    /**
     * The body is empty and super is not called, so nothing goes into outState; on recreation
     * onCreate rebuilds the screen from the intent.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (pendingSave) {
            saveQrCode();
            pendingSave = false;
        }
    }

    @Override
    public final void onFavoriteAdded(String groupView) {
        // The ScanResultItem is rebuilt from content, and the group name chosen in the dialog is
        // passed through unchanged.
        AddFavoriteTask addFavoriteTask = new AddFavoriteTask(this, ScanResultItem.create(this, com.google.zxing.BarcodeFormat.QR_CODE, content), groupView);
        // On success, the bookmarked flag from the task decides which icon updateBookmarkIcon
        // shows.
        addFavoriteTask.listener = (success, bookmarked) -> {
            if (success) {
                Toast.makeText(this, R.string.toast_add_to_favorites_success, Toast.LENGTH_SHORT).show();
                updateBookmarkIcon(bookmarked);
            } else {
                Toast.makeText(this, R.string.toast_add_to_favorite_failed, Toast.LENGTH_SHORT).show();
            }
        };
        TaskUtils.executeParallel(addFavoriteTask, new Void[0]);
    }
}
