/*
 * View for cast artwork: it shows or hides an image with a title, shows duration, subtitle and
 * status text, and declares two methods that combine ProductInfo values.
 */
package app.cast.ui;

import android.graphics.drawable.Drawable;

import qrscan.result.ProductInfo;

import app.mvp2.Presenter;

public interface CastArtworkView extends Presenter {
    void showEmpty();
    void showArtwork(Drawable drawable, String title);
    ProductInfo mapRequest(ProductInfo request, ProductInfo.ProductDetails2 details);
    ProductInfo mergeRequests(ProductInfo request, ProductInfo other);
    void showDuration(String formattedDuration);
    void showSubtitle(String subtitle);
    void showStatus(String status, String error);
    void hideArtwork();
}
