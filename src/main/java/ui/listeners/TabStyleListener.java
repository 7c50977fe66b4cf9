package ui.listeners;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection styling: a bolds the tab title, b restores normal weight, and c does nothing.
 */
public final class TabStyleListener implements TabLayout.d_2 {
    @Override
    public final void c(TabLayout.g_2 tab) {

    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        if (tab != null) {
            if (tab.b != null) {
                // The trimmed title is rebuilt as a span covering its whole length. A null tab or
                // title is ignored.
                String titleStr = tab.b.toString().trim();
                SpannableString applyFontToMenuItem = new SpannableString(titleStr);
                applyFontToMenuItem.setSpan(new StyleSpan(Typeface.BOLD), 0, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.d(applyFontToMenuItem);
            }
        }

    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        if (tab != null) {
            if (tab.b != null) {
                String titleStr = tab.b.toString().trim();
                SpannableString applyFontToMenuItem = new SpannableString(titleStr);
                applyFontToMenuItem.setSpan(new StyleSpan(Typeface.NORMAL), 0, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.d(applyFontToMenuItem);
            }
        }

    }
}
