/*
 * Shows the incognito address editor: a URL field with a clear button, a search-engine icon and a
 * back button, each handled by a small listener object built with this activity and an integer
 * code. The presenter bound by @BindPresenter implements IncognitoUrlView and talks to this screen
 * through IncognitoEditView; finishEditing closes the screen once the URL is saved. onCreate must
 * assign the view fields before updateSearchEngineIcon runs, because that method writes to
 * searchEngineIcon.
 */
package com.sollevik.feature.browser.business.incognito;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import actions.BackClickListener;
import actions.SearchEngineClickListener;
import app.browser.ui2.SearchEnginePopup;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.dialog2.FileActionClickListener;
import app.dialog2.FileMenuClickListener;
import app.incognito.url.IncognitoEditView;
import app.incognito.url.IncognitoUrlView;
import app.incognito.url.UrlEditorActionListener;
import app.presenter.BindPresenter;
import app.billing.BackgroundNotifier;

import com.sollevik.common.ui.view.SerialNumberTextView;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * Edit URL screen of incognito mode
 */
@BindPresenter(IncognitoEditUrlPresenter.class)
public class IncognitoEditUrlActivity extends OBBaseActivity<IncognitoUrlView> implements IncognitoEditView {

    public static final int defaultFlag = 0;
    public EditText urlEditText;
    public ImageButton clearButton;
    /**
     * Built when the activity is constructed, with this activity as its argument, so it already
     * exists when onCreate attaches it to the URL field.
     */
    public final UrlEditorActionListener editorActionListener = new UrlEditorActionListener(this);
    public SearchEnginePopup searchHelper;
    public ImageView searchEngineIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passing zero for both enter and exit animations makes the screen appear without a
        // transition; this happens before super.onCreate.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity, and returning here avoids
        // inflating and wiring views for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        PreferencesHelper prefs = BrowserPrefs.prefs;

        // Screenshots stay allowed unless allow_screenshot is stored as false; FLAG_SECURE then
        // blocks screenshots and hides the window content in the recent-apps preview.
        if (!prefs.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Always use night mode on this screen
        if (getDelegate().getLocalNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            // Checking first avoids setting a mode that is already in force, since changing the
            // local night mode can recreate the activity.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        setContentView(R.layout.activity_incognito_edit_url);
        RelativeLayout searchEngineLayout = findViewById(R.id.search_engin_layout);
        searchEngineIcon = findViewById(R.id.img_search_engin);
        urlEditText = findViewById(R.id.et_url);
        clearButton = findViewById(R.id.ib_clear);
        SerialNumberTextView tvContent1 = findViewById(R.id.tv_content_1);
        SerialNumberTextView tvContent2 = findViewById(R.id.tv_content_2);

        // Both inner text views must exist before either is filled, so the two help lines are set
        // together or not at all.
        if (tvContent1.getTextView() != null && tvContent2.getTextView() != null) {
            tvContent1.getTextView().setText(getText(R.string.text_incognito_home_context_1));
            tvContent2.getTextView().setText(getText(R.string.text_incognito_home_context_2));
        }

        urlEditText.setOnEditorActionListener(editorActionListener);
        // urlTextWatcher is a field initializer, so it is already built here even though it is
        // declared below onCreate.
        urlEditText.addTextChangedListener(urlTextWatcher);
        clearButton.setOnClickListener(new FileActionClickListener(this, 1));
        searchEngineLayout.setOnClickListener(new FileMenuClickListener(this, 2));
        searchEngineIcon.setOnClickListener(new SearchEngineClickListener(this, 4));

        findViewById(R.id.iv_back).setOnClickListener(
                new BackClickListener(this, 3));

        // With no stored engine, the fallback is a name that the switch in updateSearchEngineIcon
        // handles.
        updateSearchEngineIcon(prefs.getString(IncognitoEditUrlActivity.this, "search_engine", "Google"));
        urlEditText.requestFocus();

        // Runs 200 ms later, after the focus request above has been made.
        urlEditText.postDelayed(new BackgroundNotifier(this, 1), 200);
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    /**
     * Only afterTextChanged acts, and it reads the field's current text instead of using the
     * Editable argument.
     */
    public final TextWatcher urlTextWatcher = new TextWatcher() {
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public final void afterTextChanged(Editable e) {
            String url = urlEditText.getText().toString();

            // The clear button is shown for any non-empty text and removed from the layout with
            // GONE when the field becomes empty.
            if (TextUtils.isEmpty(url)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Maps a stored engine name to its icon by exact, case-sensitive match; an unknown name leaves
     * whatever image the icon already shows. It must run after onCreate has assigned
     * searchEngineIcon.
     */
    public final void updateSearchEngineIcon(@NonNull String searchEngine) {
        switch (searchEngine) {
            case "Google":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_google);
                break;
            case "Yahoo":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_yahoo);
                break;
            case "Yandex":
                searchEngineIcon.setImageResource(R.drawable.ic_vector_search_yandex);
                break;
            case "DuckDuckGo":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_duck);
                break;
            case "Microsoft Bing":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_bing);
                break;
        }

    }

    @Nullable
    @Override
    public final View getContentRootView() {
        // Returns null if the layout has no root_view, which the @Nullable contract allows.
        return findViewById(R.id.root_view);
    }

    @Override
    public final Context getContext() {
        // The activity itself is the Context the presenter passes to its save task.
        return this;
    }

    /** The URL has been saved to the current tab: the editor closes. */
    @Override
    public final void finishEditing() {
        finish();
    }
}
