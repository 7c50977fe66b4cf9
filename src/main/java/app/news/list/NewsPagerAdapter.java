/*
 * Builds one fragment per page for a ViewPager2 from the category list: when hasHeader is set,
 * page 0 is a TopNewsListFragment, and every other page is a NewsListFragment given its category
 * under categoryIdKey. items must be assigned before the pager asks for a count.
 */
package app.news.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import news2.NewsCategoryInfo;

import app.news.list2.NewsListFragment;
import app.news.list2.TopNewsListFragment;

public final class NewsPagerAdapter extends FragmentStateAdapter
{
    public List<NewsCategoryInfo> items;
    public boolean hasHeader;

    public NewsPagerAdapter(@NonNull FragmentActivity target)
    {
        super(target);
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position)
    {
        if(this.hasHeader && position == 0)
            return new TopNewsListFragment();

        // Return a NEW fragment instance in createFragment(int)
        String category = this.items.get(position).getCategory();
        Fragment fragment = new NewsListFragment();
        final Bundle args = new Bundle();
        args.putString(NewsListFragment.categoryIdKey, category);
        fragment.setArguments(args);
        return fragment;
    }
}
