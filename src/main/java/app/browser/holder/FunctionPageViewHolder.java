/*
 * Caches the FunctionPageLayout found inside the item view. It is looked up once at construction,
 * so adapter binding can configure that layout without searching the view tree again.
 */
package app.browser.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

import com.sollevik.feature.browser.ui.view.FunctionPageLayout;

public final class FunctionPageViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final FunctionPageLayout functionPage;

    public FunctionPageViewHolder(@NonNull View itemView) {
        super(itemView);

        functionPage = itemView.findViewById(2131362840);
    }
}
