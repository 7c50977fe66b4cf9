/*
 * Shows the browsing history in a recycler list whose adapter reads a cursor that the presenter
 * delivers through showItems, and relays row clicks back through HistoryListener. Clearing runs
 * from ClearHistoryDialogFragment to the presenter's showEmpty. showMessage and setLoading open
 * and close one progress dialog, found again through the shared "clear_history" fragment tag. The
 * adapter holds the one open cursor: each new cursor closes the previous one, and onDestroy closes
 * the last. Leaving a non-empty list first shows an interstitial ad and finishes only once it is
 * dismissed.
 */
package com.sollevik.feature.history.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import dravovex.InterstitialAdController;

import app.analytics.EventTracker;
import app.database2.CursorWrapper;
import app.history.adapter.WebBrowserHistoryAdapter;
import app.contract.ScreenView;
import app.contract.TaskView;
import app.history.db.HistoryCursor;
import listener.ClickListener;
import app.presenter.BindPresenter;
import app.prefs.BrowserPrefs;
import app.download2.TabController;
import ky.TipsDialog;
import titleaction.ClearClickListener;
import browserconfig.UserAgent;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.history.ui.presenter.WebBrowserHistoryPresenter;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

/**
 * Binds WebBrowserHistoryPresenter, whose TaskView methods the clear dialog reaches by casting
 * getPresenter().
 */
@BindPresenter(WebBrowserHistoryPresenter.class)
public class WebBrowserHistoryActivity extends OBBaseActivity<TaskView> implements ScreenView {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null if onCreate returns early, so onDestroy, showItems and finish each check it
     * before use.
     */
    public WebBrowserHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When super.onCreate has already started finishing, no layout or adapter is built, and
        // adapter stays null.
        if (isFinishing()) {
            return;
        }

        // The "allow_screenshot" preference defaults to true; only an explicit false sets
        // FLAG_SECURE, which keeps the window out of screenshots and non-secure displays.
        if (!BrowserPrefs.config.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_webbrowser_history);

        // The title bar's colours, menu buttons and elevation are plain fields, so they must all
        // be set before configure.apply() below reads them.
        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        RelativeLayout testLayout = (RelativeLayout) titleBar.findViewById(R.id.mode_view);
        TextView titleTextView = (TextView) testLayout.findViewById(R.id.th_tv_title);
        titleTextView.setTypeface(UserAgent.Fonts.mediumTypeface);
        ArrayList<TitleBar.TitleButton> leftViewList = new ArrayList<>();

        TitleBar.TitleButton deleteButton = new TitleBar.TitleButton
                (new TitleBar.IconRes(R.drawable.ic_vector_delete),
                        new TitleBar.TextRes(R.string.clear), new ClearClickListener(this));
        // The delete button is drawn in the common text colour, the same colour used for the title
        // and icons.
        deleteButton.highlightColorResId = R.color.text_common_color_first;
        deleteButton.highlight = true;
        leftViewList.add(deleteButton);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.browsing_history);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.menuItems = leftViewList;
        titleBar.elevation = 0.0F;
        titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        // The back arrow goes through ClickListener with this activity and 0; finish below decides
        // whether an ad comes first.
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ClickListener(this, 0));
        configure.apply();

        // Show when Incognito mode is on
        TextView incognitoIndicatorTextView = (TextView) findViewById(R.id.incognito_tv);

        // The indicator follows the incognito state of the current tab held by TabController, not
        // a setting of this screen.
        incognitoIndicatorTextView.setVisibility(BrowserPrefs.isCurrentTabInIncognito(TabController.getInstance(this).context) ? View.VISIBLE : View.GONE);

        final ThinkRecyclerView listView = (ThinkRecyclerView) findViewById(R.id.rv_history);
        listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);

        // loading stays true until the first cursor arrives in showItems, and showDeleteButtons
        // gives each row its own delete control.
        adapter = new WebBrowserHistoryAdapter(this, adapterListener);
        adapter.loading = true;
        adapter.showDeleteButtons = true;
        listView.setAdapter(adapter);

        View emptyView = findViewById(R.id.empty_view);
        // Bind the adapter and its empty view, then refresh the empty state
        listView.emptyChecker = adapter;
        listView.emptyView = emptyView;
        listView.updateEmptyViewVisibility();
    }
    /**
     * Field initializers run during construction, before onCreate, so this listener is already
     * non-null when onCreate hands it to the adapter.
     */
    public final HistoryListener adapterListener = new HistoryListener();

    /** The adapter's callback: the rows' delete and open clicks reach this activity through it. */
    public final class HistoryListener implements WebBrowserHistoryAdapter.HistoryCallback {
        /**
         * Gives the callback's code a direct handle on the outer activity.
         */
        public final WebBrowserHistoryActivity activity = WebBrowserHistoryActivity.this;
    }

    @Override
    public void onDestroy() {
        // The cursor is closed and detached, and the adapter notified, before the activity goes,
        // so the list never reads a closed cursor.
        if (adapter != null) {
            CursorWrapper cursor = adapter.cursor;
            if (cursor != null) {
                if (cursor != null) {
                    cursor.close();
                }
                adapter.cursor = null;
                adapter.notifyDataSetChanged();
            }

            // Ads are released even when no cursor was ever delivered.
            adapter.destroyAds();
        }

        super.onDestroy();
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // Must match the tag used in showMessage, or the dialog shown there cannot be found here.
        final String tag = "clear_history";
        final FragmentManager fm = getSupportFragmentManager();
        final ProgressDialogFragment progressDialog = (ProgressDialogFragment) fm
                .findFragmentByTag(tag);

        // If no dialog is showing, nothing happens; isLoading is not read, so success and failure
        // both end with the "history cleared" text.
        if (progressDialog != null) {
            progressDialog.finishWithMessage(getString(R.string.history_cleared));
        }
    }

    @Override
    public Context getContext() {
        // The presenter builds its HistoryStore and its tasks from this context.
        return this;
    }

    public boolean useCustomStatusBar() {
        return false;
    }

    @Override
    public void showMessage(String message) {
        final String tag = "clear_history";

        final Context context = this.getApplicationContext();
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        // The dialog always shows the "clearing" text; the incoming message only becomes the
        // parameter's id, and the dialog waits 500 ms per delayMillis.
        parameter.message = context.getString(R.string.clearing);
        parameter.delayMillis = 500L;
        parameter.id = message;

        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, progressDialog);
        progressDialog.listener = null;

        final FragmentManager fm = getSupportFragmentManager();
        // Showing under the tag lets setLoading find and close this dialog later.
        progressDialog.show(fm, tag);
    }

    @Override
    public void showItems(HistoryCursor cursor) {
        // loading is cleared on every delivery, but the cursor is swapped only when it differs, so
        // delivering the same cursor twice neither closes it nor redraws the list.
        if (adapter != null) {
            adapter.loading = false;
            if (adapter.cursor != cursor) {
                if (adapter.cursor != null) {
                    // Closing the old cursor before replacing it keeps only one cursor open at a
                    // time.
                    adapter.cursor.close();
                }
                adapter.cursor = cursor;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        // The ad is skipped and the screen closes at once in guide mode, before the adapter
        // exists, or when the list has zero items.
        if (intent.getBooleanExtra("is_guide_mode", false) || adapter == null || adapter.getDataItemCount() <= 0) {
            super.finish();
            return;
        }
        // The real finish is deferred until the "I_CloseHistoryManage" interstitial is dismissed.
        InterstitialAdController.getInstance().showAd(this, "I_CloseHistoryManage", new InterstitialAdController.AdShowCallback() {
            @Override
            public void onAdDismissed() {
                // Guards against finishing a second time if the activity already began closing
                // while the ad was up.
                if (isFinishing()) {
                    return;
                }
                // Calls the base finish directly, so this override and its ad are not run again.
                WebBrowserHistoryActivity.super.finish();
            }
        });
    }

    /**
     * Confirmation for clearing all history, with the positive button drawn in red.
     */
    public static class ClearHistoryDialogFragment extends TipsDialog {
        @Override
        public final Drawable getPositiveBackground() {
            return ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_rectangle_light_red);
        }

        @Override
        public final int getPositiveTextColor() {
            return ContextCompat.getColor(requireContext(), R.color.tips_color_red);
        }

        @Override
        public final void onPositiveClick() {
            // getActivity() is null once the dialog is detached, and then nothing is sent or
            // cleared.
            PresentableBaseActivity activity = (WebBrowserHistoryActivity) getActivity();
            if (activity != null) {
                // Records the click, then the presenter's showEmpty starts the ClearHistoryTask.
                EventTracker.getInstance().sendEvent("click_clear_all_history", null);
                ((TaskView) activity.getPresenter()).showEmpty();
            }
        }

        @Override
        public final void onNegativeClick() {
            dismiss();
        }
    }

}
