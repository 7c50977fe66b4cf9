/*
 * Lists every entry of the languages array as a single-choice row and preselects the one matching
 * the stored language preference. Each row carries its array index as its id, and all rows share
 * one LanguageChangeListener, so a click can be mapped back to a position in languages. The title
 * bar gets a back button and colours that match the status bar.
 */
package com.sollevik.feature.browser.ui.activity;

import android.os.Bundle;

import app.ui.list.SingleChoiceAdapter;
import browserconfig.UserAgent;
import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;
import app.prefs.BrowserPrefs;
import app.media2.UiUtils;
import app.browser.task.LanguageChangeListener;
import app.download.ui.TypedClickListener;
import text.StringBuilderUtils;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class ChooseLanguageActivity extends OBBaseActivity {
    public static final Logger2 logger = Logger2.create(
            ChooseLanguageActivity.class);

    /**
     * Index 0 holds null, which the selection loop below skips. Rows use positions in this array
     * as their ids, so reordering the array changes which row each index stands for.
     */
    public final String[] languages = new String[]{
            null, "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "","","",""
    };
    public final LanguageChangeListener itemClickListener = new LanguageChangeListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar and the title bar use the same colour resource, so the top of the screen
        // reads as one surface.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_bg_color_for_table));

        setContentView(R.layout.activity_choose_language);
        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        final TitleBar.Configure titleBarStyle = titleBar.getConfigure();
        titleBarStyle.setTitle(R.string.change_language);
        titleBarStyle.setTitleTypeface(TitleBar.TitleMode.View, UserAgent.Fonts.mediumTypeface);
        int backColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);

        titleBar.backgroundColor = backColor;
        titleBarStyle.setBackButton(R.drawable.th_ic_vector_arrow_back, new TypedClickListener(this, 2));
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarStyle.showBackButton();

        titleBar.elevation = 0f;
        titleBarStyle.setBackgroundColorRes(R.color.primary_bg_color_for_table);
        // The settings made through Configure above take effect in this single call, after the
        // direct writes to the title bar's fields.
        titleBarStyle.apply();

        ArrayList<ThinkListItemView> thinkItems = new ArrayList<>();
        for (int i = 0; i < languages.length; i++) {
            String language = languages[i];
            // Every entry is turned into a display name, including the null first entry.
            String languageName = UiUtils.getLanguageDisplayName(language);
            // With debug_enabled on, the raw language code is appended to the display name; the
            // null first entry is excluded from this.
            if (BrowserPrefs.prefs.getBoolean(this, "debug_enabled", false) &&
                    languages[i] != null) {
                languageName = StringBuilderUtils.newBuilder(languageName, "")
                        .append(languages[i]).append("}").toString();
            }
            // The loop index i becomes the row id, which keeps row ids equal to array positions.
            ThinkListItemViewSelection thinkListItemViewSelection = new ThinkListItemViewSelection(this, i, languageName);
            thinkListItemViewSelection.setThinkItemClickListener(itemClickListener);

            thinkItems.add(thinkListItemViewSelection);
        }

        ThinkList thinkList = (ThinkList) findViewById(R.id.tlv_language);

        // Defaults to the first row when no language is stored or when no entry matches it.
        int selectedIndex = 0;
        String currentLanguage = BrowserPrefs.prefs.getString(this, "language", null);
        if (currentLanguage != null) {
            // Starts at 1 because index 0 is null, and the first equal entry wins; for example, a
            // stored code equal to languages[3] selects row 3.
            for (int i = 1; i < languages.length; i++) {
                if (languages[i].equals(currentLanguage)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        SingleChoiceAdapter singleChoiceAdapter = new SingleChoiceAdapter(thinkItems);
        // The selection is set before the adapter is attached to the list.
        singleChoiceAdapter.selectedIndex = selectedIndex;
        thinkList.setAdapter(singleChoiceAdapter);
    }
}
