/*
 * Shows a product taken from a "product_detail" parcelable extra: a thumbnail loaded with Glide,
 * title, leaderboard, a rating bar plus the rating number, the raw content, and four optional rows
 * that are hidden when their value is empty. After that it sets up the title bar and requests a
 * native ad, keeping the returned presenter in adLoader so onDestroy can destroy it. If the extra
 * is missing, only the title bar and ad setup run and the views keep their layout defaults.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;
import com.welvelix.scanner.qrcode.main.model.ProductDetail;

import ads.mediation.AdManager;

import app.qrcode.callbacks.CloseButtonClickListener;

import io.bidmachine.i3_2;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import one.browser.video.downloader.web.navigation.R;

import app.mvp2.Presenter;

public class ProductDetailActivity extends AppBaseActivity<Presenter> {

    public static final int DEFAULT_VALUE = 0;
    public ProductDetail productDetail;
    public ViewGroup adContainer;
    /**
     * Null until onCreate requests an ad, and destroyed in onDestroy.
     */
    public AdManager.NativeAdPresenter adLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_activity_product_detail);
        Intent intent = getIntent();
        // productDetail is assigned inside the condition, so a missing intent or extra leaves it
        // null and skips every field binding below.
        if (intent != null && (productDetail = intent.getParcelableExtra("product_detail")) != null) {
            ShapeableImageView thumbnailView = (ShapeableImageView) findViewById(R.id.img_thumbnail);
            com.bumptech.glide.Glide.with(this).load(productDetail.imageUrl).into(thumbnailView);
            ((TextView) findViewById(R.id.tv_product_title)).setText(productDetail.title);
            ((TextView) findViewById(R.id.tv_leader_board)).setText(productDetail.leaderBoard);
            MaterialRatingBar materialRatingBar = (MaterialRatingBar) findViewById(R.id.rating_bar);
            // The bar is scaled to a max of 50 with progress equal to rating times ten, giving one
            // decimal place: a rating of 4.35 becomes 43.5, which the int cast truncates to 43.
            materialRatingBar.setMax(50);
            materialRatingBar.setProgress((int) (productDetail.rating * 10.0f));
            ((TextView) findViewById(R.id.tv_rating)).setText(String.valueOf(productDetail.rating));
            ((TextView) findViewById(R.id.tv_raw_content)).setText(productDetail.rawContent);
            TextView textView = (TextView) findViewById(R.id.tv_categories);
            String categories = productDetail.category;
            // The literal string "null" is treated like an empty value. GONE is set on the row,
            // which hides the whole row, not just the text.
            if (!TextUtils.isEmpty(categories) && !"null".equals(categories)) {
                textView.setText(productDetail.category);
            } else {
                findViewById(R.id.ll_category).setVisibility(View.GONE);
            }
            TextView textView2 = (TextView) findViewById(R.id.tv_release_date);
            String releaseDate;
            // This row follows the same empty-or-"null" rule as categories.
            if (!TextUtils.isEmpty(releaseDate = productDetail.releaseDate) && !"null".equals(releaseDate)) {
                textView2.setText(productDetail.releaseDate);
            } else {
                findViewById(R.id.ll_release_date).setVisibility(View.GONE);
            }
            TextView textView3 = (TextView) findViewById(R.id.tv_manufacturer);
            String manufacturer;
            if (!TextUtils.isEmpty(manufacturer = productDetail.manufacturer) && !"null".equals(manufacturer)) {
                textView3.setText(productDetail.manufacturer);
            } else {
                findViewById(R.id.ll_manufacturer).setVisibility(View.GONE);
            }
            TextView textView4 = (TextView) findViewById(R.id.tv_feature);
            String feature;
            if (!TextUtils.isEmpty(feature = productDetail.feature) && !"null".equals(feature)) {
                textView4.setText(productDetail.feature);
            } else {
                findViewById(R.id.ll_feature).setVisibility(View.GONE);
            }
        }
        TitleBar.Configure titleConfigure = ((TitleBar) findViewById(io.bidmachine.R.id.title_bar)).getConfigure();
        titleConfigure.reset();
        titleConfigure.titleBar.elevation = 0.0f;
        String title = getString(R.string.details);
        TitleBar.TitleMode view = TitleBar.TitleMode.View;
        titleConfigure.setTitle(view, title);
        titleConfigure.setBackgroundColorRes(R.color.qr_title_bar_common_bg);

        titleConfigure.setBackButton(R.drawable.th_ic_vector_arrow_back, new CloseButtonClickListener(this));

        titleConfigure.apply();

        adContainer = findViewById(R.id.ads_card_container);

        // A presenter is requested only when none exists yet, so this method never holds two at
        // once.
        if (adLoader != null) return;
        adLoader = AdManager.getInstance().loadNativeAd(new i3_2(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check also covers the case where loadNativeAd returned null, since that result
        // is not checked when it is stored.
        if (adLoader != null) adLoader.destroy();
    }
}
