/*
 * Row holder that exposes the function page layout of the item view to the adapter.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import com.sollevik.feature.browser.ui.view.FunctionPageLayout;

import one.browser.video.downloader.web.navigation.R;

public final class HomeFunctionViewHolder extends NativeAdAdapter.DataViewHolder {
    public final FunctionPageLayout functionLayout;

    public HomeFunctionViewHolder(@NonNull View itemView) {
        super(itemView);
        // The function page layout is cached once; it is null if the inflated view lacks this id.
        functionLayout = itemView.findViewById(R.id.home_function_layout);
    }
}
