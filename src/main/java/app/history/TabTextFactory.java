/*
 * Gives each tab a new bold, centered TextView titled from titles[position], and TabColorListener
 * later casts and recolors that view.
 */
package app.history;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 为每个标签创建加粗、居中的 TextView 作为自定义视图。
 */
public final class TabTextFactory implements TabLayoutMediator.TabConfigurationStrategy {

    public final HistoryFragment fragment;
    public final String[] titles;

    public TabTextFactory(HistoryFragment fragment, String[] titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        TextView textView = new TextView(fragment.context);
        // titles needs an entry for every tab position, or this throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(titles[position]);
        // The single-argument setTextSize takes scaled pixels, so this is 16sp.
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab.setCustomView(textView);
    }
}
