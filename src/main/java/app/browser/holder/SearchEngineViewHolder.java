/*
 * Caches the SearchEnginLayout found inside the item view, looked up once at construction so
 * binding code can reach it without another tree search.
 */
package app.browser.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

public final class SearchEngineViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final SearchEnginLayout searchEngineLayout;

    public SearchEngineViewHolder(@NonNull View itemView) {
        super(itemView);

        searchEngineLayout = itemView.findViewById(2131364490);
    }
}
