/*
 * Each selection change rebuilds the tab title as a new SpannableString from the trimmed text,
 * with one style span covering the whole string. Any spans the title had before are dropped. Tabs
 * that are null or have no text stay unchanged.
 */
package ui.listeners;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection styling: a selected tab's title is bold, an unselected one's normal, and reselecting
 * does nothing.
 */
public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            if (tab.getText() != null) {
                // The span length follows the trimmed text; for example, " Files " becomes "Files"
                // with bold over indices 0 to 5.
                String titleStr = tab.getText().toString().trim();
                SpannableString applyFontToMenuItem = new SpannableString(titleStr);
                applyFontToMenuItem.setSpan(new StyleSpan(Typeface.BOLD), 0, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(applyFontToMenuItem);
            }
        }

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            if (tab.getText() != null) {
                // Starting again from toString drops the bold span added on selection, so the
                // NORMAL span covers a plain title.
                String titleStr = tab.getText().toString().trim();
                SpannableString applyFontToMenuItem = new SpannableString(titleStr);
                applyFontToMenuItem.setSpan(new StyleSpan(Typeface.NORMAL), 0, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(applyFontToMenuItem);
            }
        }

    }
}
