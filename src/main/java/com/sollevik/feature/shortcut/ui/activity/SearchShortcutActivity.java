/*
 * Search screen with a DialogEditText, a result list and an empty-state label. onCreate wires the
 * views, gives the adapter a TopicSyncCallback, focuses the field, opens the keyboard and binds
 * the back and add buttons. performSearch sends the field's text to the presenter, and
 * showSearchResults toggles between the list and the empty label. getContext returns the activity
 * itself, which SearchShortcutPresenter also casts back to SearchShortcutActivity for its
 * navigator.
 */
package com.sollevik.feature.shortcut.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BindPresenter;

import app.push.TopicSyncCallback;

import app.callback.NavigationClickListener;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;

import app.lifecycle2.Logger2;

import contract.SearchShortcutContract;
import contract.SearchShortcutView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.ClickDispatcher;
import app.listeners2.SearchInputListener;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(SearchShortcutPresenter.class)
public class SearchShortcutActivity extends OBBaseActivity<SearchShortcutContract> implements SearchShortcutView {
    public static final Logger2 logger = Logger2.forClass(SearchShortcutActivity.class);

    public DialogEditText searchEditText;
    public RecyclerView resultRecyclerView;
    public TextView emptyView;
    /**
     * Created in onCreate and set to null in onDestroy, so any use after destruction sees null.
     */
    public com.sollevik.feature.shortcut.ui.adapter.SearchResultAdapter resultAdapter;

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_shortcut);
        searchEditText = (DialogEditText) findViewById(R.id.search_edit_text);
        resultRecyclerView = (RecyclerView) findViewById(R.id.result_recycler_view);
        emptyView = (TextView) findViewById(R.id.empty_tv);
        resultAdapter = new com.sollevik.feature.shortcut.ui.adapter.SearchResultAdapter();
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultRecyclerView.setAdapter(resultAdapter);
        // The callback holds a reference to this activity until onDestroy clears it.
        resultAdapter.callback = new TopicSyncCallback(this);
        searchEditText.setHint(getString(R.string.enter_url_or_website_name_to_add));
        // Focus is requested right away; the keyboard is opened 200 ms later, once the field is
        // laid out and can take input.
        searchEditText.getEditText().requestFocus();
        searchEditText.getEditText().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
                imm.showSoftInput(searchEditText.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200L);
        // The field's input listener is bound to this activity.
        searchEditText.listener = new SearchInputListener(this);
        findViewById(R.id.back_btn).setOnClickListener(new NavigationClickListener(this, 4));
        findViewById(R.id.add_new_btn).setOnClickListener(new ClickDispatcher(this, 0));
    }

    @Nullable
    @Override
    public final View getContentRootView() {
        return findViewById(R.id.main);
    }

    @Override
    public final void onDestroy() {
        com.sollevik.feature.shortcut.ui.adapter.SearchResultAdapter adapter = resultAdapter;
        if (adapter != null) {
            // Clearing both the callback and the field drops the adapter's link to this activity
            // before destruction. The null check covers an adapter that was never created or is
            // already cleared.
            adapter.callback = null;
            resultAdapter = null;
        }
        super.onDestroy();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void showSearchResults(List<MultiItemEntity> list) {
        // The list must be an ArrayList, or this cast throws. An empty result shows the empty view
        // and hides the list.
        if (((ArrayList) list).isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Swaps visibility back, so a non-empty result after an empty one hides the label again.
        emptyView.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.VISIBLE);
        // The adapter receives the same list object the presenter delivered.
        resultAdapter.setResults(list);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void performSearch() {
        Editable text = searchEditText.getText();
        // The raw text, with no trimming, becomes the query.
        String obj = text.toString();
        presenterDelegate.getPresenter().search(obj);
    }

    @Override
    public final Context getContext() {
        // The presenters read this context to build the loader and their tasks.
        return this;
    }
}
