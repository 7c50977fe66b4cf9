/*
 * Runs the browser's URL editing screen: a text field, a search engine icon and a history list
 * backed by a database cursor. Each edit goes from the text watcher to the presenter's showTitle,
 * and a tapped list entry goes through toSearchOrUrl to the presenter's showUrl. The view methods
 * below swap the list cursor, set the clipboard entry and open or complete the history clearing
 * dialog. Closing normally goes through the overridden finish, which may show an interstitial
 * first; finishWithoutAnimation and superFinish end the activity directly. The adapter holds one
 * cursor at a time and closes it when it is replaced or the activity is destroyed.
 */
package com.sollevik.feature.browser.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback2.ClearAllTabsDialogClickListener;
import app.callback2.UrlEditorActionListener;
import app.browser.ui2.SearchEnginePopup;
import app.dispatch.BrowserActionRunnable;
import app.dispatch.BrowserEditActionRunnable;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.media2.UiUtils;
import app.media2.WebBrowserUtils;
import app.prefs.BrowserPrefs;
import app.ui.UrlListAdapter;
import app.vault.ui.RenameDialogClickListener;
import contract.UrlEditContract;
import app.view.UrlEditView;

import dravovex.InterstitialAdController;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import downloadmodel.StringPair;

import app.history.db.HistoryCursor;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends OBBaseActivity<UrlEditContract> implements UrlEditView {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int NO_ANIMATION = 0;

    public static final int defaultValue;
    public View clearHistoryView;
    public EditText urlEditText;
    public ImageButton clearUrlButton;
    public ImageView searchEngineIcon;

    public UrlListAdapter historyAdapter;
    public SearchEnginePopup historyCursor;

    /**
     * Built with this activity, so the field's key actions reach it.
     */
    public final UrlEditorActionListener editorActionListener = new UrlEditorActionListener(this);
    public final UrlTextWatcher urlTextWatcher = new UrlTextWatcher();
    public final UrlListAdapter.OnUrlClickListener searchEngineListener = new SearchEngineSelectListener();

    static {
        defaultValue = 0;
        String loggerTag = Logger2.tag;
    }

    private class UrlTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Reads the whole field rather than the given Editable. An empty field shows the clear
         * history control and hides the clear text button; any text does the reverse. Every edit,
         * including deletions down to empty, is passed untrimmed to showTitle.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String url = urlEditText.getText().toString();
            if (TextUtils.isEmpty(url)) {
                clearUrlButton.setVisibility(View.GONE);
                clearHistoryView.setVisibility(View.VISIBLE);
            } else {
                clearUrlButton.setVisibility(View.VISIBLE);
                clearHistoryView.setVisibility(View.GONE);
            }

            presenterDelegate.getPresenter().showTitle(url);
        }
    }

    public class SearchEngineSelectListener implements UrlListAdapter.OnUrlClickListener {
        /** The activity that this listener belongs to, under the names its callers use. */
        public final WebBrowserEditUrlActivity owner = WebBrowserEditUrlActivity.this;
        public final WebBrowserEditUrlActivity activity = WebBrowserEditUrlActivity.this;

        /**
         * Raw list text is turned into a loadable address or a search before it reaches the
         * presenter, so the presenter never sees the bare entry.
         */
        public void onUrlSelected(String url) {
            presenterDelegate.getPresenter().showUrl(WebBrowserUtils.toSearchOrUrl(WebBrowserEditUrlActivity.this, url));
        }
    }

    /**
     * Returns early if the activity is already finishing, so it never ends twice. It calls
     * superFinish, which skips this class's finish and its interstitial, and the zero transition
     * removes the exit animation.
     */
    public static void finishWithoutAnimation(WebBrowserEditUrlActivity activity) {
        if(activity.isFinishing()){
            return;
        }

        activity.superFinish();
        activity.overridePendingTransition(0,0);
    }

    /**
     * A null engine throws, since switching on a String dereferences it. Names other than the five
     * listed leave the icon as it is; onCreate passes the stored preference, "Google" when unset.
     */
    public void setSearchEngineIcon(String engine) {
        switch (engine) {
            case "Google":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_google);
                break;
            case "Microsoft Bing":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_bing);
                break;
            case "DuckDuckGo":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_duck);
                break;
            case "Yahoo":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_yahoo);
                break;
            case "Yandex":
                searchEngineIcon.setImageResource(R.drawable.ic_vector_search_yandex);
                break;
        }
    }

    @Override
    public void showSubtitle(@Nullable String s) {
        // Does nothing until onCreate has built the adapter.
        if (historyAdapter != null) {
            historyAdapter.setClipboardUrl(s);
        }
    }

    @Override
    public void finish() {
        // One runnable serves both paths: it runs at once, or it is handed to FinishCallback to
        // run after the ad is dismissed.
        final BrowserActionRunnable runnable = new BrowserActionRunnable(this, 4);
        //Disable interstitial if in guide mode or browser history is empty
        if (getIntent().getBooleanExtra("is_guide_mode", false) || historyAdapter.getDataItemCount() <= 0) {
            runnable.run();
            return;
        }

        InterstitialAdController.getInstance().showInterstitialAd(this, "I_CloseEditUrl", new FinishCallback(runnable));
    }

    /**
     * The dialog is tagged "clear_history" so setVisible can find it again. If that dialog
     * is already gone, the completion message is silently dropped.
     */
    @Override
    public void showText(String url) {
        // The progress message appears only after a 500 ms delay, and the passed string becomes
        // the dialog's id.
        ProgressDialogFragment.Parameter param = new ProgressDialogFragment.Parameter();
        param.message = getApplicationContext().getString(R.string.clearing);
        param.delayMillis = 500;
        param.id = url;

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", param, progressDialogFragment);
        progressDialogFragment.listener = null;
        progressDialogFragment.show(getSupportFragmentManager(), "clear_history");
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is not read: any call completes the tagged dialog.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("clear_history");
        if (progressDialogFragment != null) {
            progressDialogFragment.finishWithMessage(getString(R.string.history_cleared));
        }
    }

    @Override
    public void showItem(HistoryCursor historyCursor) {
        // Passing the cursor the adapter already holds does nothing, so a cursor still in use is
        // never closed. Otherwise the old cursor is closed before the new one, which may be null
        // to empty the list, takes its place.
        if (historyAdapter != null) {
            if (historyAdapter.cursor != historyCursor) {
                if (historyAdapter.cursor != null) {
                    historyAdapter.cursor.close();
                }
                historyAdapter.cursor = historyCursor;
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen opens without an entry animation.
        this.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        // If the activity is already finishing at this point, no views or listeners are set up.
        if(isFinishing()){
            return;
        }

        PreferencesHelper prefs = BrowserPrefs.prefs;
        // Screenshots stay allowed unless the preference is stored as false; FLAG_SECURE then
        // blocks screenshots and screen capture of this window.
        if (!prefs.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        setContentView(R.layout.activity_web_browser_edit_url);

        View backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new io.bidmachine.media3.ui.g_2(this, 2));

        searchEngineIcon = (ImageView) findViewById(R.id.img_search_engin);
        urlEditText = findViewById(R.id.et_url);
        clearUrlButton = (ImageButton) findViewById(R.id.ib_clear);
        clearHistoryView = findViewById(R.id.iv_clear_history);
        ThinkRecyclerView urlListView = (ThinkRecyclerView) findViewById(R.id.rv_history);

        searchEngineIcon.setOnClickListener(new RenameDialogClickListener(this, 1));
        setSearchEngineIcon(prefs.getString(this, "search_engine", "Google"));
        urlEditText.setOnEditorActionListener(editorActionListener);

        urlEditText.addTextChangedListener(urlTextWatcher);
        clearUrlButton.setOnClickListener(new io.bidmachine.media3.ui.ClearUrlClickListener(this, 1));

        urlListView.setHasFixedSize(true);
        urlListView.setEmptyView(findViewById(R.id.empty_view));
        urlListView.setLayoutManager(new LinearLayoutManager(this));

        Logger2 adapterLogger = UrlListAdapter.LOG;
        Intent intent = getIntent();
        StringPair urlAndTitle = null;
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // The current page becomes an extra list entry only when it is a real address, never the
        // local home page. For a URL with a null title, the pair holds that URL and an empty
        // title.
        if (url != null && !TextUtils.isEmpty(url) && !url.equals("file:///android_asset/home.html")) {
            urlAndTitle = new StringPair();
            urlAndTitle.second = url;
            urlAndTitle.first = TextUtils.isEmpty(title) ? "" : title;
        }

        historyAdapter = new UrlListAdapter(searchEngineListener, urlAndTitle);
        // Set to true before the adapter is attached.
        historyAdapter.loading = true;
        urlListView.setAdapter(historyAdapter);

        clearHistoryView = findViewById(R.id.iv_clear_history);
        clearHistoryView.setOnClickListener(new io.bidmachine.media3.ui.j_2(this, 3));

        TextView disclaimerTv = (TextView) findViewById(R.id.tv_disclaimer_1);
        String disclaimer = getString(R.string.navigation_tips_1);
        Logger2 uiLogger = UiUtils.logger;
        // Newlines become line breaks and text in braces is shown bold
        disclaimerTv.setText(!TextUtils.isEmpty(disclaimer)
                ? Html.fromHtml(disclaimer.replace("\n", "<br />").replace("{", "<b>").replace("}", "</b>")) : null);


        // Selecting all the text means the first keystroke replaces the current URL instead of
        // adding to it.
        urlEditText.requestFocus();
        urlEditText.selectAll();

        String url1 = urlEditText.getText().toString().trim();
        // Sends the starting text to the presenter once, trimmed, since selecting text does not
        // trigger the text watcher.
        presenterDelegate.getPresenter().showTitle(url1);
    }

    @Override
    public void onDestroy() {
        // Clears the clipboard entry and closes the cursor before super.onDestroy; the notify
        // leaves the list with no cursor to read.
        if (historyAdapter != null) {
            historyAdapter.setClipboardUrl(null);
            if (historyAdapter.cursor != null) {
                historyAdapter.cursor.close();
                historyAdapter.cursor = null;
                historyAdapter.notifyDataSetChanged();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Posted to the text field's queue, so it runs on the UI thread after the current work is
        // done rather than inside onStart.
        urlEditText.post(new BrowserEditActionRunnable(this, 2));
    }

    public static class ClearHistoryDialog extends ThemedDialogBuilder {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The positive button gets a listener built from this dialog; the cancel button has
            // none.
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.msg_clear_browsing_history);
            builder.setMessage(R.string.confirm_clear_browsing_history);
            builder.setPositiveButton(R.string.clear, new ClearAllTabsDialogClickListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }

    public int getLayoutId() {
        return 15;
    }

    @Override
    @Nullable
    public View getContentRootView() {
        // Null if the inflated layout has no root_view.
        return findViewById(R.id.root_view);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the view contract asks for.
        return this;
    }

    /**
     * The current tab now has the chosen URL: the editor closes, and the browser reloads the tab
     * when it gets the result.
     */
    @Override
    public void refresh() {
        // Goes through the overridden finish, so the guide mode and empty list checks and the
        // possible interstitial still apply.
        finish();
    }

    /**
     * Calls the platform finish directly, skipping this class's override and its interstitial;
     * only finishWithoutAnimation uses it.
     */
    private void superFinish() {
        super.finish();
    }
}
