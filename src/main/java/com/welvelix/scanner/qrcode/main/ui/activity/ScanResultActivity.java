/*
 * Shows one scanned code. It reads the format and text from the launching intent and closes at
 * once on empty text. Otherwise it fills the screen from a ScanResultItem built from them, plus
 * the scan time from scan_history and a user label from favorite, both read straight from the
 * database. Title-bar buttons and the action grid hand clicks to listener classes that call back
 * into this activity. Saving and sharing need the code image, which generateCodeBitmap renders
 * once and caches in qrBitmap. Back may first show an exit interstitial.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.a1_2;
import com.adjust.sdk.FavoriteStateLoader;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;

import app.callback.ActionListener;

import dravovex.InterstitialAdController;

import adtype.AdType;

import ads.mediation.AdManager;

import app.analytics.EventTracker;

import com.google.zxing.BarcodeFormat;

import app.prefs.DisplayModePrefs;

import callbacks.Bundles;

import app.data.tasks.AddFavoriteTask;
import app.data.tasks.QrBitmapTask;
import app.data.tasks.SaveQrCodeTask;

import base.ProgressListener;
import app.database2.AppDatabaseHelper;

import org.greenrobot.eventbus.EventBus;

import events.DataChangedEvent;

import app.favorites.FavoriteDao;
import app.favorites.ScanHistoryDao;

import app.lifecycle2.Logger2;

import app.mvp2.Presenter;

import app.permission.PermissionRequester;

import ads.annotations.PermissionUtil;

import app.qr.history.ScanActionAdapter;

import app.qrcode.callbacks.SaveQrCallback;
import app.qrcode.callbacks.ShareDialogClickListener;
import app.qrcode.callbacks.ClickDispatcher;

import app.qrcode.QrContentType;
import qrscan.result.ScanResultItem;

import app.scan.ui.AddFavoriteDialog;

import app.shop.ShareHelper;

import app.remoteconfig.AppSettings;

import app.ui.callbacks2.ActivityCallbacks;
import app.ui.callbacks2.CompositeCallback;
import app.ui.callbacks2.MultiActionClickListener3;
import app.ui.callbacks2.ShortcutClickListener;

import app.util.TaskUtils;

import io.bidmachine.ads.networks.gam.p_2;

import billing.license.LicenseCache;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

public class ScanResultActivity extends AppBaseActivity<Presenter> implements AddFavoriteDialog.FavoriteAddCallback {
    public static final Logger2 LOG = Logger2.forClass(ScanResultActivity.class);


    /**
     * Both DAOs expose a dbHelper that this class casts to AppDatabaseHelper to run its own
     * queries.
     */
    public ScanHistoryDao historyDbHelper;
    public FavoriteDao favoriteDbHelper;
    public Handler handler;
    /**
     * Rendered code image cached by generateCodeBitmap; both save methods return without doing
     * anything while it is null.
     */
    public Bitmap qrBitmap;
    /**
     * Kept so updateFavoriteState can change its icon and visibility and redraw the title bar.
     */
    public TitleBar.TitleButton bookmarkItem;
    public String content;
    public BarcodeFormat barcodeFormat;
    /**
     * Despite its name this is a PermissionRequester; it asks for storage permission in
     * checkSaveQrCodeImage and is unregistered in onDestroy.
     */
    public PermissionRequester progressDialogHelper;
    /**
     * When set, the next onStart saves the image and then clears it.
     */
    public boolean pendingSave;
    public TitleBar titleBar;
    public ScanResultItem scanResult;

    public boolean firstStart;

    public FrameLayout adCardContainer;

    /**
     * Given to the action grid adapter to handle taps on result actions.
     */
    public final ActionListener actionListener = new ActionListener(this, 3);

    /**
     * Null unless the result-card ad was requested; onDestroy destroys it only when present.
     */
    public AdManager.NativeAdPresenter nativeAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qr_activity_scan_result);

        handler = new Handler();

        firstStart = true;

        historyDbHelper = new ScanHistoryDao(this);
        favoriteDbHelper = new FavoriteDao(this);

        // Get parameters from started intent.
        Intent intent = getIntent();
        if (intent != null) {
            // A missing qr_format extra falls back to the int 11 before conversion.
            barcodeFormat = DisplayModePrefs.toBarcodeFormat(intent.getIntExtra("qr_format", 11));
            content = intent.getStringExtra("qr_content_value");


            // Classifies the scan for the scan_result event: UPC-A, UPC-E, EAN-13 and EAN-8 count
            // as bar, QR_CODE as qr, and anything else, including a null format, as others.
            if (barcodeFormat == BarcodeFormat.UPC_A
                    || barcodeFormat == BarcodeFormat.UPC_E
                    || barcodeFormat == BarcodeFormat.EAN_13
                    || barcodeFormat == BarcodeFormat.EAN_8) {
                // BAR
                com.applovin.impl.mediation.ads.h_2.b("type", "bar", EventTracker.getInstance(), "scan_result");

            } else if (barcodeFormat == BarcodeFormat.QR_CODE) {
                // QR
                com.applovin.impl.mediation.ads.h_2.b("type", "qr", EventTracker.getInstance(), "scan_result");
            } else {
                // OTHERS
                com.applovin.impl.mediation.ads.h_2.b("type", "others", EventTracker.getInstance(), "scan_result");

            }

            LOG.debug("mBarcodeFormat: " + barcodeFormat + ", mRawContent: " + content);
        }

        // This also covers a null intent, since content then stays null. The return keeps the rest
        // of setup, including the permission requester, from running.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.msg_invalid_qr_code_content, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        scanResult = ScanResultItem.create(this, barcodeFormat, content);

        ArrayList<TitleBar.TitleButton> titleBarItems = new ArrayList<>();

        // Three title-bar buttons are built here, bookmark, save and print; each listener gets
        // this activity and an int selector.
        bookmarkItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_bookmark),
                new TitleBar.TextRes(R.string.bookmarks),
                new p_2(this, 1));
        titleBarItems.add(bookmarkItem);

        // Save image button
        titleBarItems.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_save),
                new TitleBar.TextRes(R.string.save),
                new Bundles(this, 2)));


        // Print
        TitleBar.TitleButton printItem = new TitleBar.TitleButton();
        printItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_print);
        printItem.text = new TitleBar.TextRes(R.string.print);
        printItem.listener = new ShortcutClickListener(this, 2);
        titleBarItems.add(printItem);

        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        String title = scanResult.type.getLabel(this);
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, title);
        titleBarConfigure.setBackButton(R.drawable.th_ic_vector_arrow_back, new MultiActionClickListener3(this, 2));
        titleBar.menuItems = titleBarItems;
        // Three buttons are supplied, but the visible count is set to 2.
        titleBarConfigure.setVisibleButtonCount(2);
        titleBarConfigure.setBackgroundColorRes(R.color.qr_title_bar_common_bg);
        titleBarConfigure.apply();

        View qrImageViewButton = findViewById(R.id.v_view_code);
        qrImageViewButton.setOnClickListener(new ClickDispatcher(this, 0));

        ImageView formatImageView = findViewById(R.id.iv_format_icon);
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            formatImageView.setImageResource(R.drawable.qr_ic_vector_format_h);
        } else {
            formatImageView.setImageResource(R.drawable.qr_ic_vector_format_bar_h);
        }

        TextView contentTextView = findViewById(R.id.tv_content);
        contentTextView.setText(scanResult.text);

        TextView countryTextView = findViewById(R.id.tv_country);
        // An empty flag string hides the country field.
        String country = ShareHelper.toFlagEmoji(scanResult.countryCode);
        if (!TextUtils.isEmpty(country)) {
            countryTextView.setText(country);
        } else {
            countryTextView.setVisibility(View.GONE);
        }

        TextView formatTextView = findViewById(R.id.tv_barcode_format);
        formatTextView.setText(ShareHelper.barcodeFormatName(barcodeFormat));

        refreshFavoriteLabel();

        TextView timestampTextView = findViewById(R.id.tv_timestamp);
        // Scan time of this content, 0 when there is no history record
        ProgressListener historyDao = historyDbHelper;
        // Uses scan_time_utc from the first matching row, or 0 when nothing matches; the cursor is
        // closed in finally even if the query throws.
        SQLiteDatabase readableDatabase = ((AppDatabaseHelper) historyDao.dbHelper).getReadableDatabase();
        Cursor cursor = null;
        long timestamp;
        try {
            cursor = readableDatabase.query("scan_history", new String[]{"scan_time_utc"}, "content = ?",
                    new String[]{content}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                timestamp = cursor.getLong(cursor.getColumnIndex("scan_time_utc"));
            } else {
                timestamp = 0L;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A zero time leaves the text view as the layout defines it. Otherwise the time is shown
        // relative to now in minute steps, and times older than a week show as a date and time
        // instead.
        if (timestamp > 0) {
            timestampTextView.setText(DateUtils.getRelativeDateTimeString(this, timestamp, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
        }
        if (scanResult != null) {
            ArrayList<ScanResultItem.ResultAction> actions = scanResult.getActions();
            RecyclerView resultActionRecyclerView = findViewById(R.id.rv_result_action);
            // The grid has up to three columns: two actions give two columns, and five give three
            // columns over two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(this, Math.min(actions.size(), 3));
            resultActionRecyclerView.setLayoutManager(layoutManager);
            resultActionRecyclerView.setAdapter(new ScanActionAdapter(actions, actionListener));
        }

        adCardContainer = findViewById(R.id.ads_card_container);
        // The card is shown only if the remote switch (default true) is on and the user is not
        // pro; otherwise it is hidden and no native ad is requested.
        if (AppSettings.getInstance().getBoolean("app", "ShouldShowResultCardAds", true)) {
            if (!LicenseCache.getInstance().isPro()) {
                adCardContainer.setVisibility(View.VISIBLE);
                ViewGroup adContainer = adCardContainer;
                // A placeholder fills the card's width until the native ad loads;
                // CompositeCallback receives the load result.
                View placeholderView = View.inflate(this, R.layout.view_ads_native_new_placeholder, null);
                if (placeholderView != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(placeholderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                nativeAd = AdManager.getInstance().loadNativeAd(new CompositeCallback(this));
            } else {
                adCardContainer.setVisibility(View.GONE);
            }
        } else {
            adCardContainer.setVisibility(View.GONE);
        }

        // Created after the early-exit check, which is why onDestroy tests it for null.
        progressDialogHelper = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        progressDialogHelper.registerResultReceiver();

        // Runs on a new plain thread, off the main thread.
        new Thread(new FavoriteStateLoader(this, 2)).start();

        SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Off unless the main preferences enable it; when on, a URL result runs its first action
        // straight away.
        boolean autoOpenUrl = mainPrefs != null && mainPrefs.getBoolean("is_auto_open_url_enabled", false);
        if (autoOpenUrl) {
            if (scanResult != null && scanResult.type == QrContentType.URL) {
                ArrayList<ScanResultItem.ResultAction> actions = scanResult.getActions();
                actions.get(0).perform(this);
            }
        }

        // Posted on every open that gets past the early exit.
        EventBus.getDefault().post(new DataChangedEvent());
    }

    @Override
    public final void onDestroy() {
        // Either field may be null: the early exit in onCreate skips the requester, and the ad is
        // only loaded when the card is shown.
        if (progressDialogHelper != null) {
            progressDialogHelper.unregisterResultReceiver();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reads the label from the first favorite row with the same content. A null or empty label
     * hides the label line; otherwise the line is shown with the text. Called in onCreate and
     * again after each favorite change.
     */
    public final void refreshFavoriteLabel() {
        ProgressListener favoriteDao = favoriteDbHelper;
        SQLiteDatabase readableDatabase = ((AppDatabaseHelper) favoriteDao.dbHelper).getReadableDatabase();
        String label = null;
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("favorite", new String[]{"label"}, "content = ?", new String[]{content}, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                label = cursor.getString(cursor.getColumnIndex("label"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(label)) {
            findViewById(R.id.v_label_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.v_label_line).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_label)).setText(label);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
        }
        // Saving waits until the activity is started; the flag is cleared after the call, and
        // saveQrCodeImage does nothing if no bitmap is cached yet.
        if (pendingSave) {
            saveQrCodeImage();
            pendingSave = false;
        }
    }

    /**
     * Share chooser with two entries in this order, code content and then code image.
     * ShareDialogClickListener handles each click, and the cancel button only dismisses.
     */
    public static class ShareDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<ScanResultActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ArrayList<ThemedDialogBuilder.ListItem> items = new ArrayList<>();
            items.add(new ThemedDialogBuilder.ListItem(getString(R.string.text_code_content)));
            items.add(new ThemedDialogBuilder.ListItem(getString(R.string.text_code_image)));

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.setTitle(R.string.share);
            ShareDialogClickListener shareDialogListener = new ShareDialogClickListener(this);
            builder.listItems = items;
            builder.listItemClickListener = shareDialogListener;
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * True hides the bookmark button and switches it to the favorites icon. False only restores
     * the bookmark icon and leaves visibility as it was. In both cases the title bar is redrawn, a
     * DataChangedEvent is posted and the label line is read again.
     */
    public final void updateFavoriteState(boolean containsMarked) {
        if (containsMarked) {
            bookmarkItem.visible = false;
            bookmarkItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_favorites);
        } else {
            bookmarkItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_bookmark);
        }
        titleBar.refresh();
        EventBus.getDefault().post(new DataChangedEvent());

        refreshFavoriteLabel();
    }

    @Override
    public final void onFavoriteAdded(String label) {
        // Runs on the parallel executor. The listener then shows a success or failure toast and,
        // only on success, updates the bookmark button.
        AddFavoriteTask task = new AddFavoriteTask(this, scanResult, label);
        task.listener = new AddFavoriteTask.Listener() {
            @Override
            public final void onResult(boolean success, boolean containsMarked) {
                if (success) {
                    Toast.makeText(ScanResultActivity.this, R.string.toast_add_to_favorites_success, Toast.LENGTH_SHORT).show();
                    updateFavoriteState(containsMarked);
                } else {
                    Toast.makeText(ScanResultActivity.this, R.string.toast_add_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }
        };
        TaskUtils.executeParallel(task);
    }

    /**
     * Writes the cached bitmap through SaveQrCodeTask; SaveQrCallback handles the result.
     */
    public final void saveQrCodeImage() {
        if (qrBitmap == null) {
            return;
        }

        SaveQrCodeTask task = new SaveQrCodeTask(qrBitmap);
        task.fileCallback = new SaveQrCallback(this);
        TaskUtils.executeParallel(task);
    }

    public final void checkSaveQrCodeImage() {
        if (qrBitmap == null) {
            return;
        }

        // From API 30 on, the image is saved directly. Below that, WRITE_EXTERNAL_STORAGE must
        // already be granted; if it is not, it is requested and ActivityCallbacks handles the
        // answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveQrCodeImage();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    && !PermissionUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.progressDialogHelper.requestPermissions(
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new ActivityCallbacks(this),
                        true,
                        false);
            } else {
                saveQrCodeImage();
            }
        }
    }


    /**
     * Reports through the callback whether qrBitmap is ready. A cached bitmap answers at once, on
     * the caller's thread. Otherwise QrBitmapTask renders it from content and barcodeFormat on the
     * parallel executor. A failure is logged and reported as false without caching, so the next
     * call tries again.
     */
    public final void generateCodeBitmap(@NonNull final ScanResultActivity.BitmapCallback callback) {
        if (qrBitmap != null) {

            callback.onBitmapReady(true);
            return;
        }

        QrBitmapTask task = new QrBitmapTask(content, barcodeFormat);
        task.callback = new QrBitmapTask.BitmapCallback() {
            @Override
            public final void onResult(Bitmap bitmap, boolean successful) {
                if (!successful) {
                    LOG.error("Fail to generate code bitmap", null);
                    callback.onBitmapReady(false);
                    return;
                }
                qrBitmap = bitmap;

                callback.onBitmapReady(true);
            }
        };
        TaskUtils.executeParallel(task);
    }

    @Override
    public final void onBackPressed() {
        LOG.info("==> showInterstitialAdAndFinish");
        // An exit interstitial is used only if one is configured for I_TaskResultExit and the ad
        // manager is ready; otherwise the screen just finishes.
        if (AdManager.getInstance().hasAd(AdType.Interstitial, "I_TaskResultExit") && AdManager.getInstance().isReady()) {
            // With the preparing switch on (default true), a please-wait dialog that cannot be
            // cancelled is shown, and the posted runnable takes over after 1000 ms. This path does
            // not call finish itself.
            if (AppSettings.getInstance().getBoolean("app", "ShouldShowPreparingAdForInterstitial", true)) {
                Context applicationContext = getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.message = applicationContext.getString(io.bidmachine.R.string.please_wait);
                parameter.cancelable = false;
                parameter.id = "preparingAd";
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
                fragment.listener = null;
                fragment.showSafely(this, "ProgressDialogFragment");
                handler.postDelayed(new a1_2(1, this, fragment), 1000L);
                return;
            }
            // Without the dialog, the interstitial is shown and finish runs right after it.
            AdManager.getInstance().showInterstitialAd(this, "I_TaskResultExit", null);
            finish();
            return;
        }
        finish();
    }

    /**
     * Every finish goes through InterstitialAdController with placement I_CloseScanResult,
     * including the early one in onCreate. The activity closes only when the ad callback reports it
     * has ended (shown and closed, or not shown at all).
     */
    @Override
    public final void finish() {
        InterstitialAdController.getInstance().showAd(this,
                "I_CloseScanResult",
                new InterstitialAdController.AdShowCallback() {
                    @Override
                    public final void onAdEnded() {
                        // The qualified super call reaches Activity.finish; a plain finish() would
                        // enter this override again and loop.
                        ScanResultActivity.super.finish();
                    }
                }
        );
    }


    /**
     * Answer from generateCodeBitmap: true means qrBitmap holds the image.
     */
    public interface BitmapCallback {
        void onBitmapReady(boolean successful);
    }

}
