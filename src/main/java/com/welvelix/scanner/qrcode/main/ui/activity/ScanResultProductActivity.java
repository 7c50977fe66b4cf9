/*
 * Shows the result page for a scanned barcode or QR code. onCreate reads the code and its format
 * from the launching intent, builds the title-bar actions, wires the search and price rows, loads
 * two product lookup pages and shows a loading dialog. Results come back through the view
 * callbacks, chiefly showRequest. showRequest dismisses that dialog, copies product fields into
 * productDetail, merges the result into mergedInfo and redraws the offer list and price chart. The
 * code bitmap is built on demand by ensureQrBitmap and cached in qrBitmap, which saving and
 * viewing the code depend on. Leaving through finish, or opening a link, can first pass through an
 * interstitial ad.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.callback.ActivityCallback;
import app.callback.ClickHandler;
import app.callback.FileActionClickListener;
import app.callback.MoreMenuClickListener;
import app.callback.MultiResultListener;
import app.callback.ScanResultActionCallback;
import app.cast.ui.CastArtworkView;
import app.cast.ui.CastMediaView;
import app.data.tasks.AddFavoriteTask;
import app.data.tasks.QrBitmapTask;
import app.data.tasks.SaveQrCodeTask;
import app.download.ui.ActivityCallbacks;
import app.download.ui.MultiEventListener;
import app.favorites.FavoriteDao;
import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;
import app.qrcode.callbacks.ProductClickDispatcher;
import app.qrcode.ui.ProductImageTarget;
import app.qrcode.callbacks.ProductPageWebViewClient;
import app.qrcode.callbacks.ProductPageWebViewClientLite;
import app.qrcode.callbacks.SaveQrCodeCallback;
import app.qrcode.callbacks.ShareTextDialogClickListener;
import app.qrcode.callbacks.ViewClickDispatcher;
import app.scan.ui.AddFavoriteDialog;
import app.ui.MultiActionClickListener;
import app.ui.ShopSearchClickListener;
import app.ui.WebActionClickListener;
import app.util.TaskUtils;
import app.bootstrap.AppHelper;
import app.qr.history.PriceListAdapter;

import adtype.AdType;
import dravovex.InterstitialAdController;
import ads.annotations.PermissionUtil;
import ads.mediation.AdManager;

import news.router.ContentRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.zxing.BarcodeFormat;
import androidx.core.content.ContextCompat;
import app.prefs.DisplayModePrefs;
import app.presenter.BindPresenter;
import com.google.android.material.imageview.ShapeableImageView;
import com.ironsource.th_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;
import com.welvelix.scanner.qrcode.common.ui.view.ChartMarkerView;
import com.welvelix.scanner.qrcode.main.model.ProductDetail;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import events.DataChangedEvent;

import helpers.MarkerValueFormatter;
import helpers.XAxisValueFormatter;

import io.bidmachine.ads.networks.gam_dynamic.o_2;
import io.bidmachine.media3.exoplayer.e0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import app.qrcode.ui.ProductDetailClickListener;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import one.browser.video.downloader.web.navigation.R;

import qrscan.result.ProductInfo;
import qrscan.result.ScanResultItem;

import utils.PathUtils;

/**
 * The presenter named in the annotation is reached through presenterDelegate.getPresenter().
 * showRequest, showProgress, showDeviceName, showMediaUrl and setBuffering all return at once
 * while the activity is finishing.
 */
@BindPresenter(ScanResultProductPresenter.class)
public class ScanResultProductActivity extends AppBaseActivity<CastArtworkView> implements AddFavoriteDialog.FavoriteAddCallback, CastMediaView {
    /**
     * Filled by showMediaUrl and showDeviceName; each has-flag records that a value arrived, even
     * a null one.
     */
    public String mediaUrl;
    public boolean hasSubtitle;
    public boolean hasMediaUrl;

    /**
     * Does nothing when no url handler is registered, so the URL is silently dropped in
     * that case.
     */
    public static void openBrowser(Activity activity, String url) {
        if (ContentRouter.getInstance().urlHandler != null) {
            ContentRouter.getInstance().urlHandler.openUrl(activity, url);
        }
    }

    /**
     * The scanned text from the intent; when it is empty, onCreate stops set-up and finishes the
     * page.
     */
    public String rawContent;
    /** What the shop searches (Google, Amazon, Walmart) look for: the scanned code. */
    public String searchKeyword;
    /**
     * Parsed from the intent's format code; it is appended to the shown content text and used to
     * draw the code bitmap.
     */
    public BarcodeFormat barcodeFormat;

    /**
     * Built in onCreate from the format and content. It supplies the title-bar label, the
     * favourite record and the type sent with the view-code event. It stays null when onCreate
     * ends early.
     */
    public ScanResultItem scanResultItem;

    /**
     * Cache filled by ensureQrBitmap; saving does nothing while it is null.
     */
    public Bitmap qrBitmap;

    public static final Logger2 LOG = Logger2.createLogger(ScanResultProductActivity.class);

    /**
     * Kept so that updateFavoriteState can swap its icon and highlight after the title bar is
     * built.
     */
    public TitleBar.TitleButton favoriteItem;

    public TitleBar titleBar;

    /**
     * Registered in onCreate and unregistered in onDestroy; used for the storage permission
     * request on older Android versions.
     */
    public PermissionRequester permissionRequester;

    public FavoriteDao favoriteDao;
    public ProductDetail productDetail;

    /**
     * When true, onStart tries the save once and clears the flag.
     */
    public boolean pendingSave;

    /**
     * Turned on for one specific scanned code only; updatePriceList then drops an offer priced
     * under 1.
     */
    public boolean filterLowRatedPrices = false;

    /**
     * Both are loaded in onCreate with product lookup pages keyed by the code, and each has its
     * own client.
     */
    public WebView upczillaWebView;
    public WebView itemDbWebView;

    /**
     * Accumulates every fetched result through the presenter's mergeRequests; its offers drive the
     * price list.
     */
    public ProductInfo mergedInfo;
    public PriceListAdapter priceAdapter;
    public LineChart priceChart;
    /**
     * The latest result passed to showRequest; the product panel and the price history are read
     * from it.
     */
    public ProductInfo fetchedInfo;
    // The product-API result whose eBay link the eBay search button prefers.
    public app.qrcode.Product productInfo;
    /**
     * Set as the price adapter's listener in onCreate.
     */
    public final MultiResultListener resultListener = new MultiResultListener(this, 3);
    public ProductInfo.ProductDetails2 primaryDetails;
    public ProductInfo.ProductDetails2 secondaryDetails;
    public TextView noResultView;
    public TextView noResultCodeView;
    /**
     * Both timers are cancelled in onDestroy.
     */
    public Timer timer;
    public Timer backupTimer;
    public LinearLayout priceHistoryLayout;
    public LinearLayout noPriceLayout;
    public LinearLayout priceLayout;
    public RelativeLayout productInfoLayout;
    /**
     * Created once in onCreate and destroyed in onDestroy.
     */
    public AdManager.NativeAdPresenter nativeAdPresenter;
    public ViewGroup adsCardContainer;
    public View adDivider;
    /**
     * Hidden until showRequest receives a product with a title.
     */
    public ImageView directorImage;

    /**
     * Reports whether ensureQrBitmap ended with a bitmap stored in qrBitmap.
     */
    public interface CodeBitmapCallback {
        void onResult(boolean success);
    }

    /**
     * Make sure bitmap of the QR code is generated and saved in {@link #qrBitmap}.
     */
    public final void ensureQrBitmap(@NonNull CodeBitmapCallback callback) {
        // A cached bitmap answers at once, so the task runs only until the first success; a failed
        // attempt leaves qrBitmap null and the next call tries again.
        if (qrBitmap != null) {
            callback.onResult(true);
            return;
        }
        // The bitmap is drawn from the same content and format that the page shows.
        QrBitmapTask task = new QrBitmapTask(rawContent, barcodeFormat);
        task.callback = new QrBitmapTask.BitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap, boolean success) {
                if (success) {
                    qrBitmap = bitmap;
                    callback.onResult(true);
                } else {
                    LOG.d("Fail to generate code bitmap", null);
                    callback.onResult(false);
                }
            }
        };
        // Callers should act on qrBitmap inside the callback, where success guarantees it is set.
        TaskUtils.executeParallel(task, new Void[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qr_activity_scan_result_product);
        // Every helper here is created before the content check, so onDestroy can use
        // permissionRequester and backupTimer even when the page finishes early.
        favoriteDao = new FavoriteDao(this);
        productDetail = new ProductDetail();
        permissionRequester = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        permissionRequester.registerResultReceiver();
        timer = new Timer();
        backupTimer = new Timer();
        mergedInfo = new ProductInfo();

        Intent intent = getIntent();

        if (intent != null) {
            // The format arrives as an int extra, and the default 11 is converted when the extra
            // is missing. Content and search keyword start out identical.
            barcodeFormat = DisplayModePrefs.toBarcodeFormat(intent.getIntExtra("qr_format", 11));
            rawContent = intent.getStringExtra("qr_content_value");
            searchKeyword = rawContent;

            // Only this exact code turns on the low-price offer filter used by updatePriceList.
            if ("370839592176".equals(rawContent)) {
                filterLowRatedPrices = true;
            }

            // UPC and EAN formats are labelled "bar", QR codes "qr" and every other format
            // "others"; the label goes to the helper with the "type" key and "scan_result".
            if (barcodeFormat == BarcodeFormat.UPC_A || barcodeFormat == BarcodeFormat.UPC_E
                    || barcodeFormat == BarcodeFormat.EAN_13 || barcodeFormat == BarcodeFormat.EAN_8) {
                com.applovin.impl.mediation.ads.h_2.b("type", "bar", EventTracker.getInstance(), "scan_result");
            } else if (barcodeFormat == BarcodeFormat.QR_CODE) {
                com.applovin.impl.mediation.ads.h_2.b("type", "qr", EventTracker.getInstance(), "scan_result");
            } else {
                com.applovin.impl.mediation.ads.h_2.b("type", "others", EventTracker.getInstance(), "scan_result");
            }
            LOG.i("mBarcodeFormat: " + barcodeFormat + ", mRawContent: " + rawContent);
        }

        // Empty or missing content ends set-up here: a toast explains it, and finish runs through
        // the ad placement. No views, WebViews or presenter calls are set up, and fields such as
        // scanResultItem and titleBar stay null.
        if (TextUtils.isEmpty(rawContent)) {
            Toast.makeText(this, R.string.msg_invalid_qr_code_content, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Its type supplies the title-bar label below.
        scanResultItem = ScanResultItem.create(this, barcodeFormat, rawContent);

        // Five actions are added in this order: favourite, copy, save, share, print. Each uses the
        // same highlight colour.
        ArrayList<TitleBar.TitleButton> titleItems = new ArrayList<>();
        favoriteItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_bookmark),
                new TitleBar.TextRes(R.string.favorite),
                new ScanResultActionCallback(this)

        );
        favoriteItem.highlight = true;
        favoriteItem.highlightColorResId = R.color.qr_text_color_first;
        titleItems.add(favoriteItem);

        TitleBar.TitleButton copyItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_copy),
                new TitleBar.TextRes(io.bidmachine.R.string.copy),
                new o_2(this)
        );
        copyItem.highlight = true;
        copyItem.highlightColorResId = R.color.qr_text_color_first;
        titleItems.add(copyItem);

        TitleBar.TitleButton saveItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_save),
                new TitleBar.TextRes(R.string.save),
                new io.bidmachine.ads.networks.gam_dynamic.SaveCodeImageListener(this)
        );
        saveItem.highlight = true;
        saveItem.highlightColorResId = R.color.qr_text_color_first;
        titleItems.add(saveItem);

        TitleBar.TitleButton shareItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_share),
                new TitleBar.TextRes(R.string.share),
                new e0_2(this)
        );
        shareItem.highlight = true;
        shareItem.highlightColorResId = R.color.qr_text_color_first;
        titleItems.add(shareItem);

        TitleBar.TitleButton printItem = new TitleBar.TitleButton();
        printItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_print);
        printItem.text = new TitleBar.TextRes(R.string.print);
        printItem.listener = new app.listeners2.ActivityCallbacks(this);

        printItem.highlight = true;
        printItem.highlightColorResId = R.color.qr_text_color_first;
        titleItems.add(printItem);

        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        this.titleBar = titleBar;


        // The title, back button, visible count and background are set on the configure object and
        // take effect only at apply(); elevation, menuItems and menuColor are set on the bar
        // directly.
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View,
                scanResultItem.type.getLabel(this));
        titleBar.elevation = 0.0f;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new MoreMenuClickListener(this, 2));
        titleBar.menuItems = titleItems;
        titleBar.menuColor = ContextCompat.getColor(this, R.color.qr_text_color_first);
        // Only two of the five actions are shown as visible buttons.
        configure.setVisibleButtonCount(2);
        configure.setBackgroundColorRes(R.color.qr_title_bar_common_bg);
        configure.apply();
        // JavaScript is enabled before any page loads so the lookup pages can run their scripts.
        upczillaWebView = findViewById(R.id.webView_min);
        itemDbWebView = findViewById(R.id.webView_book_min);
        upczillaWebView.getSettings().setJavaScriptEnabled(true);
        itemDbWebView.getSettings().setJavaScriptEnabled(true);
        upczillaWebView.setWebViewClient(new ProductPageWebViewClient(this));
        itemDbWebView.setWebViewClient(new ProductPageWebViewClientLite(this));


        TextView tvRawContent = (TextView) findViewById(R.id.tv_raw_content);
        // The content is followed by the format, e.g. content 0123 with EAN_13 gives "0123,
        // EAN_13". The same string is kept in productDetail and reused in the no-result view.
        String codeContent = rawContent + ", " + barcodeFormat;
        productDetail.rawContent = codeContent;
        tvRawContent.setText(codeContent);

        TextView tvView = (TextView) findViewById(R.id.tv_view);
        tvView.setOnClickListener(new WebActionClickListener(this, 1));

        View viewCodeView = findViewById(R.id.v_view_code);
        viewCodeView.setOnClickListener(new ProductClickDispatcher(this, 0));

        // The adapter starts empty; updatePriceList replaces its items whenever a result arrives.
        RecyclerView priceRv = (RecyclerView) findViewById(R.id.rv_price);
        priceRv.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new PriceListAdapter();
        priceRv.setAdapter(priceAdapter);
        priceAdapter.listener = resultListener;
        priceChart = findViewById(R.id.chart);

        RelativeLayout googleLayout = (RelativeLayout) findViewById(R.id.rl_google_search);
        googleLayout.setOnClickListener(new com.moloco.sdk.internal.publisher.nativead.ui.ClickHandler(this, 1));

        // Disabled until showRequest receives a product with a title, so a tap before then does
        // nothing.
        productInfoLayout = (RelativeLayout) findViewById(R.id.rl_bar_code_product_info);
        productInfoLayout.setClickable(false);
        productInfoLayout.setEnabled(false);
        productInfoLayout.setOnClickListener(new ProductDetailClickListener(this, 2));

        RelativeLayout amazonLayout = (RelativeLayout) findViewById(R.id.rl_amazon_search);
        amazonLayout.setOnClickListener(new ShopSearchClickListener(this, 1));

        RelativeLayout ebayLayout = (RelativeLayout) findViewById(R.id.rl_ebay_search);
        ebayLayout.setOnClickListener(new ClickHandler(this, 1));

        RelativeLayout openFoodLayout = (RelativeLayout) findViewById(R.id.rl_open_food);
        openFoodLayout.setOnClickListener(new FileActionClickListener(this, 1));

        RelativeLayout walmartLayout = (RelativeLayout) findViewById(R.id.rl_walmart_search);
        walmartLayout.setOnClickListener(new MultiActionClickListener(this, 1));

        // updatePriceList shows one of noPriceLayout and priceLayout and hides the other.
        noPriceLayout = (LinearLayout) findViewById(R.id.no_price_displayed);
        noPriceLayout.setOnClickListener(new ViewClickDispatcher(this, 0));

        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        priceHistoryLayout = (LinearLayout) findViewById(R.id.ll_history_price);
        adsCardContainer = (ViewGroup) findViewById(R.id.ads_card_container);
        adDivider = findViewById(R.id.view_ad_divider);
        // The check keeps one ad presenter per activity, which onDestroy later destroys.
        if (nativeAdPresenter == null) {
            nativeAdPresenter = AdManager.getInstance().createNativeAdPresenter(new ActivityCallback(this));
        }
        // The no-result labels stay visible unless showRequest finds a product with a title.
        noResultView = (TextView) findViewById(R.id.tv_no_result);
        noResultCodeView = (TextView) findViewById(R.id.tv_no_result_code_content);
        noResultCodeView.setText(codeContent);
        directorImage = findViewById(R.id.img_director);
        directorImage.setVisibility(View.GONE);

        presenterDelegate.getPresenter().showSubtitle(rawContent);
        presenterDelegate.getPresenter().showEmpty();
        presenterDelegate.getPresenter().hideArtwork();

        // Both lookup pages are addressed by appending the raw content to a fixed path.
        upczillaWebView.loadUrl("https://www.upczilla.com/item/" + rawContent);
        itemDbWebView.loadUrl("https://www.upcitemdb.com/upc/" + rawContent);
        presenterDelegate.getPresenter().showDuration(rawContent);

        getApplicationContext();

        // The loading dialog is tagged "ProgressDialogFragment". showRequest and showProgress look
        // it up by that tag to dismiss it, so the strings must match.
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getString(R.string.load_product_info);
        parameter.title = null;
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        showDialogFragment(progressDialogFragment, "ProgressDialogFragment");

        // The runnable runs 5000 ms later on the looper of the thread running onCreate.
        new Handler().postDelayed(new th_2(this, 2), 5000L);
        // A data change is announced on the default EventBus once set-up is done.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DataChangedEvent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        permissionRequester.unregisterResultReceiver();
        // The page callbacks cancel and clear timer once a page has loaded.
        if (timer != null) {
            timer.cancel();
        }
        // No null check is needed, because onCreate creates backupTimer before any early return.
        backupTimer.cancel();
        // Null when onCreate ended before the ad presenter was created.
        if (nativeAdPresenter != null) {
            nativeAdPresenter.destroy();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag is cleared even when saveQrCodeImage returns without a bitmap, so the pending
        // save is dropped in that case.
        if (pendingSave) {
            saveQrCodeImage();
            pendingSave = false;
        }
    }

    @Override
    public final void finish() {
        // Every finish goes through the interstitial placement "I_CloseScanResult". The activity
        // only really finishes when the ad callback reports it has ended (shown and closed, or
        // not shown at all).
        InterstitialAdController.getInstance().showAd(this, "I_CloseScanResult", new InterstitialAdController.AdShowCallback() {
            @Override
            public void onAdEnded() {
                // Calls Activity.finish directly, because this.finish would show the ad again.
                ScanResultProductActivity.super.finish();
            }
        });
    }

    /**
     * Save the QR code image to gallery of the system.
     */
    public final void saveQrCodeImage() {
        // Without a bitmap there is nothing to write, so callers build it first through
        // ensureQrBitmap.
        if (qrBitmap == null) {
            return;
        }
        // The file is written in a parallel task, and SaveQrCodeCallback receives the outcome.
        SaveQrCodeTask task = new SaveQrCodeTask(qrBitmap);
        task.fileCallback = new SaveQrCodeCallback(this);
        TaskUtils.executeParallel(task, new Void[0]);
    }

    @Override
    public final void onFavoriteAdded(String name) {
        // The name comes from the add-favourite dialog; the item stored is this page's
        // scanResultItem.
        AddFavoriteTask task = new AddFavoriteTask(this, scanResultItem, name);
        task.listener = new AddFavoriteTask.Listener() {
            @Override
            public void onResult(boolean finished, boolean success) {
                // When the task reports finished, the success toast shows and its success flag is
                // passed to updateFavoriteState; otherwise only the failure toast shows.
                if (finished) {
                    Toast.makeText(ScanResultProductActivity.this, R.string.toast_add_to_favorites_success, Toast.LENGTH_SHORT).show();
                    updateFavoriteState(success);
                } else {
                    Toast.makeText(ScanResultProductActivity.this, R.string.toast_add_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }
        };
        TaskUtils.executeParallel(task, new Void[0]);
    }

    /**
     * Offers the choice of sharing the code text or the code image, with this page as the typed
     * host activity.
     */
    public static class ShareDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<ScanResultProductActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ArrayList<ThemedDialogBuilder.ListItem> itemList = new ArrayList<>();
            // Item order sets the positions: code content first, code image second.
            itemList.add(new ThemedDialogBuilder.ListItem(getString(R.string.text_code_content)));
            itemList.add(new ThemedDialogBuilder.ListItem(getString(R.string.text_code_image)));
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.setTitle(R.string.share);
            ShareTextDialogClickListener shareTextDialogClickListener = new ShareTextDialogClickListener(this);
            builder.listItems = itemList;
            builder.listItemClickListener = shareTextDialogClickListener;
            // Cancel has no listener, so it only closes the dialog.
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Draws the price history chart and fills the lowest and highest labels; a null or empty list
     * hides the section instead.
     */
    public final void showPriceHistory(ArrayList priceRecords) {
        if (priceRecords == null || priceRecords.size() == 0) {
            priceHistoryLayout.setVisibility(View.GONE);
            return;
        }
        priceHistoryLayout.setVisibility(View.VISIBLE);
        ArrayList<Entry> values = new ArrayList<>();
        // The minimum starts at the largest float and the maximum at 0, so the first record sets
        // the minimum and any positive price raises the maximum.
        float minPrice = Float.MAX_VALUE;
        float maxPrice = 0;
        Iterator iterator = priceRecords.iterator();

        while (iterator.hasNext()) {
            Object obj = iterator.next();
            ProductInfo.PriceRecord record = (ProductInfo.PriceRecord) obj;
            // Prices are stored in hundredths, so 1999 becomes 19.99; each record's timestamp
            // becomes its x value.
            float price = record.price / 100.0F;
            if (price > maxPrice) {
                maxPrice = price;
            }
            long timestamp = record.timestamp;
            if (price < minPrice) {
                minPrice = price;
            }
            values.add(new Entry(timestamp, price));
        }

        // A single data set holds every point.
        LineDataSet dataSet = new LineDataSet(values, getString(R.string.price));
        int priceColor = ContextCompat.getColor(this, R.color.product_price_color);
        dataSet.setCircleColor(priceColor);
        dataSet.setCircleHoleColor(ContextCompat.getColor(this, sg.bigo.ads.R.color.white));

        dataSet.setColor(ContextCompat.getColor(this, R.color.product_price_color));
        dataSet.setHighLightColor(ContextCompat.getColor(this, R.color.product_price_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.gradient_chart));
        // Points are joined by smooth horizontal Bezier curves.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData lineData = new LineData(new ILineDataSet[]{dataSet});
        dataSet.setDrawValues(false); // Disable the values display
        dataSet.setDrawFilled(true); // Enable the fill area

        // Init marker
        ChartMarkerView marker = new ChartMarkerView(this, new MarkerValueFormatter());
        // The marker is given the chart so it can place itself when a value is highlighted.
        marker.setChartView(priceChart);

        priceChart.getLegend().setEnabled(false);
        priceChart.setMarker(marker); // Set the marker value
        priceChart.setScaleYEnabled(false); // Disable vertical zooming
        priceChart.getDescription().setEnabled(false);
        // Data is set before the axes are configured; invalidate at the end redraws the chart with
        // every setting.
        priceChart.setData(lineData);

        // Init X-axis
        XAxis xAxis = priceChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(this.getColor(R.color.qr_text_color_third));
        // The x values are timestamps, and XAxisValueFormatter receives them for labelling.
        xAxis.setValueFormatter(new XAxisValueFormatter());
        // Init left Y-axis
        YAxis leftAxis = priceChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.divide_line));
        leftAxis.setTextColor(this.getColor(R.color.qr_text_color_third));
        leftAxis.setDrawAxisLine(false);
        // Init right Y-axis
        YAxis rightYAxis = priceChart.getAxisRight();
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setTextColor(this.getColor(R.color.qr_text_color_third));
        // Only the left axis shows labels.
        rightYAxis.setEnabled(false);

        priceChart.invalidate();

        TextView lowPrice = (TextView) this.findViewById(R.id.tv_lowest_price);
        TextView highPrice = (TextView) this.findViewById(R.id.tv_highest_price);
        // The labels use Float's default text, e.g. records 1999 and 2499 give "$19.99" and
        // "$24.99".
        lowPrice.setText("$" + minPrice);
        highPrice.setText("$" + maxPrice);
    }

    /**
     * Fills the offer list from mergedInfo. When offers exist the price list shows; an empty or
     * null list shows the no-price row. Null details leave both rows unchanged.
     * notifyDataSetChanged fits here because the whole list is replaced.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void updatePriceList() {
        if (this.mergedInfo.details != null) {
            List<ProductInfo.ShopOffer> offersList = this.mergedInfo.details.offers;
            if (offersList != null && offersList.size() != 0) {
                this.noPriceLayout.setVisibility(View.GONE);
                this.priceLayout.setVisibility(View.VISIBLE);
                // The filter remembers the last offer priced under 1 and removes only that one,
                // from the merged list itself; for offers 0.5, 12.0 and 0.8, the 0.8 offer is
                // removed.
                if (this.filterLowRatedPrices) {
                    ProductInfo.ShopOffer filteredOffer = null;
                    Iterator iter = offersList.iterator();
                    while (iter.hasNext()) {
                        ProductInfo.ShopOffer offer = (ProductInfo.ShopOffer) iter.next();
                        if (offer.price < 1.0F)
                            filteredOffer = offer;
                    }
                    if (filteredOffer != null)
                        offersList.remove(filteredOffer);
                }
                // The adapter's own list is cleared and refilled, so it holds the offers
                // themselves rather than the merged list.
                List<Object> listItems = this.priceAdapter.items;
                listItems.clear();
                listItems.addAll(offersList);
                this.priceAdapter.notifyDataSetChanged();
            } else {
                this.noPriceLayout.setVisibility(View.VISIBLE);
                this.priceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name is stored in subtitle and hasSubtitle is set; nothing is drawn here.
     */
    @Override
    public final void showDeviceName(String deviceName) {
        if (this.isFinishing()) {
            return;
        } else {
            hasSubtitle = true;
            this.subtitle = deviceName;
            return;
        }
    }

    /**
     * The url is stored in mediaUrl and hasMediaUrl is set.
     */
    @Override
    public final void showMediaUrl(final String mediaUrl) {
        if (this.isFinishing()) {
            return;
        } else {
            hasMediaUrl = true;
            this.mediaUrl = mediaUrl;
            return;
        }
    }

    public String subtitle;

    /**
     * The flag goes straight to updateFavoriteState, so true sets the filled favourites icon.
     */
    @Override
    public final void setBuffering(boolean isBuffering) {
        if (this.isFinishing()) {
            return;
        } else {
            updateFavoriteState(isBuffering);
            return;
        }
    }

    /**
     * Lets presenter code use this activity as its Context.
     */
    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * true turns off the highlight and sets the filled favourites icon; false only restores the
     * bookmark icon and leaves the highlight as it was. refresh redraws the bar, and a
     * DataChangedEvent follows.
     */
    public final void updateFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            this.favoriteItem.highlight = false;
            this.favoriteItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_favorites);
        } else {
            this.favoriteItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_bookmark);
        }
        titleBar.refresh();
        org.greenrobot.eventbus.EventBus.getDefault().post(new DataChangedEvent());
    }

    /**
     * Handles a lookup result; the loading dialog is dismissed first, even when no product was
     * found.
     */
    @Override
    public final void showRequest(@NonNull final ProductInfo request) {
        if (this.isFinishing()) {
            return;
        } else {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
            if (fragment instanceof ProgressDialogFragment) {
                ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
            }
            this.fetchedInfo = request;
            ProductInfo.ProductDetails2 details = null;
            if (request != null) {
                details = request.details;
            }

            // The product panel is filled only for details with a non-empty title. Without one,
            // the no-result labels stay and the row stays disabled, but the merge and price steps
            // below still run.
            if (details != null && !TextUtils.isEmpty(details.title)) {
                noResultView.setVisibility(View.GONE);
                noResultCodeView.setVisibility(View.GONE);
                productInfoLayout.setClickable(true);
                productInfoLayout.setEnabled(true);
                directorImage.setVisibility(View.VISIBLE);
                ShapeableImageView imgProductIcon = (ShapeableImageView) this.findViewById(R.id.img_thumbnail);
                TextView tvProductTitle = (TextView) this.findViewById(R.id.tv_product_title);
                tvProductTitle.setVisibility(View.VISIBLE);
                ProductInfo.ProductDetails2 details2 = this.fetchedInfo.details;
                if (details2 != null) {
                    List<String> images = details2.images;
                    if (images != null && !images.isEmpty()) {
                        // Only the first image is used; its url is kept in productDetail and Glide
                        // loads it into the thumbnail.
                        String imageUrl = images.get(0);
                        productDetail.imageUrl = imageUrl;
                        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
                        requestBuilder.into(new ProductImageTarget(this, imgProductIcon));
                    }
                    String productTitle = this.fetchedInfo.details.title;
                    presenterDelegate.getPresenter().showStatus(productTitle, rawContent);
                    tvProductTitle.setText(productTitle);
                    productDetail.title = productTitle;
                }
                //商品排名
                TextView tvLeader = (TextView) this.findViewById(R.id.tv_leader_board);
                tvLeader.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.ll_product_rank);
                linearLayout.setVisibility(View.VISIBLE);
                String category = null;
                // Starting at Integer.MAX_VALUE makes the smallest rank win: ranks 120 and 35 give
                // 35 with its category. When the list is present but empty, or the best rank is 0
                // or below, the rank row is hidden.
                int rank = Integer.MAX_VALUE;
                List<ProductInfo.SalesRank> siteRank = this.fetchedInfo.salesRanks;
                if (siteRank != null) {
                    Iterator rankIterator = siteRank.iterator();
                    while (rankIterator.hasNext()) {
                        ProductInfo.SalesRank obj = (ProductInfo.SalesRank) rankIterator.next();
                        String tmp_category = obj.category.name;
                        int tmp_rank = obj.rank;
                        if (tmp_rank < rank) {
                            rank = tmp_rank;
                            category = tmp_category;
                        }
                    }
                    if (category != null && rank > 0) {
                        // Joins the category, " | " and the formatted rank text.
                        String rankStr = PathUtils.join(category, " | ", getString(R.string.rank_top, rank));
                        productDetail.leaderBoard = rankStr;
                        tvLeader.setText(rankStr);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                //商品rating
                LinearLayout rlRatings = (LinearLayout) this.findViewById(R.id.ll_rating);
                TextView tvRating = (TextView) this.findViewById(R.id.tv_rating);
                // Ratings are stored in tenths: 45 shows as 4.5 and sets the bar to 45 of its
                // maximum of 50. A negative value hides the rating row.
                if (this.fetchedInfo.ratings < 0) {
                    rlRatings.setVisibility(View.GONE);
                }
                float ratingValue = 1.0F * (float) this.fetchedInfo.ratings / 10.0F;
                tvRating.setText(String.valueOf(ratingValue));
                productDetail.rating = ratingValue;
                MaterialRatingBar ratingBar = (MaterialRatingBar) this.findViewById(R.id.rating_bar);
                ratingBar.setMax(50);
                ratingBar.setProgress(this.fetchedInfo.ratings);
                if (fetchedInfo != null) {
                    String featureText = "";
                    List<ProductInfo.CategoryNode> nodeList = this.fetchedInfo.categoryTree;
                    if (nodeList != null) {
                        String categoryText = "";
                        Iterator nodeIterator = nodeList.iterator();
                        while (nodeIterator.hasNext()) {
                            ProductInfo.CategoryNode node = (ProductInfo.CategoryNode) nodeIterator.next();
                            // The first category name starts the text; each later name is joined
                            // on with "and ".
                            if (TextUtils.isEmpty(categoryText)) {
                                categoryText = AppHelper.concat(categoryText, node.name);
                            } else {
                                categoryText = PathUtils.join(categoryText, "and ", node.name);
                            }
                        }
                        productDetail.category = categoryText;
                    }
                    // -1 marks a missing release date; productDetail.releaseDate is then left
                    // unset.
                    int time = this.fetchedInfo.releaseDate;
                    String date = null;
                    if (time != -1) {
                        // The release date is encoded as yyyyMMdd
                        int year = time / 10000;
                        int month = time % 10000 / 100;
                        int day = time % 100;
                        // java.util.Date counts years from 1900 and months from 0, hence the
                        // offsets before formatting as yyyy-MM-dd.
                        Date releaseDate = new Date(year - 1900, month - 1, day);
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                        date = sf.format(releaseDate);
                        productDetail.releaseDate = date;
                    }
                    if (fetchedInfo.details != null) {
                        productDetail.manufacturer = fetchedInfo.details.manufacturer;
                    }
                    // The feature strings are concatenated in list order into
                    // productDetail.feature.
                    List<String> featureList = fetchedInfo.features;
                    if (featureList != null) {
                        Iterator featureIterator = featureList.iterator();
                        while (featureIterator.hasNext()) {
                            String bodyStr = (String) featureIterator.next();
                            featureText = AppHelper.concat(featureText, bodyStr);
                        }
                        productDetail.feature = featureText;
                    }
                }
            }
            // Runs for every result, with or without a title; mergedInfo builds up across calls,
            // and the offer list is rebuilt from it.
            mergedInfo = presenterDelegate.getPresenter().mergeRequests(mergedInfo, fetchedInfo);
            this.updatePriceList();
            // The chart uses amazonPrices first, falls back to ebayNewPrices, and is left
            // unchanged when both are null.
            if (fetchedInfo.amazonPrices != null) {
                showPriceHistory(this.fetchedInfo.amazonPrices);
            } else if (this.fetchedInfo.ebayNewPrices != null) {
                showPriceHistory(this.fetchedInfo.ebayNewPrices);
            }

        }
    }

    /**
     * Only dismisses the loading dialog if it is still attached.
     */
    @Override
    public final void showProgress() {
        if (this.isFinishing()) {
            return;
        } else {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
            if (fragment instanceof ProgressDialogFragment) {
                ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** The product was tapped: its detail screen opens, as the product info row's click does. */
    public final void handleProductClick() {
        new ProductDetailClickListener(this, 2).onClick(productInfoLayout);
    }

    /**
     * Sends the click event, with the code type when it is known, then builds or reuses the code
     * bitmap; MultiEventListener receives whether that succeeded.
     */
    public final void onViewCodeClick() {
        HashMap<String, Object> params = new HashMap<>();
        if (scanResultItem != null) {
            params.put("type", scanResultItem.type.name());
        }
        EventTracker.getInstance().trackEvent("CLK_ViewCode", params);

        if (this.scanResultItem != null) {
            this.ensureQrBitmap(new MultiEventListener(this));
        }
    }

    /** openBrowserWithAd under the name that the result page's click handlers call. */
    public final void openUrl(String url) {
        openBrowserWithAd(url);
    }

    /**
     * The interstitial is tried only when the placement is due and the ad manager is initialized.
     * Both the failed-show and closed callbacks open the URL, so a failed show still leads to the
     * page.
     */
    public final void openBrowserWithAd(String url) {
        if (AdManager.getInstance().shouldShowAd(AdType.Interstitial, "I_OpenBrowser") && AdManager.getInstance().isInitialized()) {
            AdManager.getInstance().showInterstitialAd(this, "I_OpenBrowser", new AdManager.AdCallback() {
                @Override
                public void onAdFailedToShow() {
                    ScanResultProductActivity.openBrowser(ScanResultProductActivity.this, url);
                }

                @Override
                public void onAdClosed() {
                    ScanResultProductActivity.openBrowser(ScanResultProductActivity.this, url);
                }
            });
        } else {
            ScanResultProductActivity.openBrowser(this, url);
        }
    }

    /**
     * Saves the code image. On Android 30 and above it saves directly; below that it first asks
     * for storage write permission when that is missing. Nothing happens without a bitmap.
     */
    public final void checkWritePermissionAndSave() {
        if (this.qrBitmap == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            saveQrCodeImage();
        } else {
            if (Build.VERSION.SDK_INT < 30 && !PermissionUtil.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // With the permission missing, no save happens here; the request's result goes to
                // ActivityCallbacks.
                permissionRequester.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new ActivityCallbacks(this), false, true);
            } else {
                saveQrCodeImage();
            }
        }
    }
}
