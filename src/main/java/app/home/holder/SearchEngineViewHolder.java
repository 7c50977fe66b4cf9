/*
 * Row holder that exposes the search engine layout of the item view to the adapter.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

import one.browser.video.downloader.web.navigation.R;

public final class SearchEngineViewHolder extends NativeAdAdapter.DataViewHolder {
    public final SearchEnginLayout searchEngineLayout;

    public SearchEngineViewHolder(@NonNull View itemView) {
        super(itemView);
        // Cached once at construction; null if the inflated view lacks this id.
        searchEngineLayout = itemView.findViewById(R.id.search_engin_layout);
    }
}
