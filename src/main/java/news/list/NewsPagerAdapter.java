/*
 * Supplies the pages of a ViewPager2: with hasHeader set, page 0 is a TopNewsFragment, and every
 * other page is a NewsListFragment whose arguments carry that page's category id.
 */
package news.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.news.NewsListFragment;
import app.news.TopNewsFragment;

import news2.NewsCategoryInfo;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class NewsPagerAdapter extends FragmentStateAdapter {

    // When set, the first page shows the top news instead of a category
    public boolean hasHeader;

    /**
     * Raw list indexed by page position, and the page count equals its size, so with a header its
     * first entry stands for the header page and is never read.
     */
    public ArrayList items;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (hasHeader && position == 0) {
            return new TopNewsFragment();
        } else {
            // Every other position must hold a NewsCategoryInfo, or the cast throws.
            String categoryId = ((NewsCategoryInfo) items.get(position)).getCategory();
            Fragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(NewsListFragment.CATEGORY_ID_KEY, categoryId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public NewsPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

}
