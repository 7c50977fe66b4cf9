/*
 * Supplies four AppListFragment tabs to a ViewPager2, one per order type, passing the order type
 * and sort direction as arguments. Because it searches fragments through the activity's fragment
 * manager, it can find existing tabs by order type, list them all, and set each tab's loading view
 * and adapter loading flag from the activity's isEmpty state.
 */
package app.manager.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.manager.AppManagerCallbacks;
import app.ui.list.AppListFragment;

import java.util.ArrayList;

/**  实现了FragmentStateAdapter */
public final class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * Maps pager position to order type. getItemCount returns 4 and must stay within the length of
     * this array.
     */
    public static final int[] orderTypes = new int[]{0, 1, 2, 3};
    public final FragmentManager fragmentManager;

    public TabPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        fragmentManager = activity.getSupportFragmentManager();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        int orderType = orderTypes[position];
        // For example, position 0 creates an ascending list, while positions 1 to 3 create
        // descending lists.
        boolean b = orderType == 0; // 仅排序类型0为升序

        var fragment = new AppListFragment();
        var args = new Bundle();
        args.putInt("order_type", orderType);
        args.putBoolean("is_sort_asc", b);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    /** 根据排序类型获取fragment实例 */
    public AppListFragment findFragmentByOrderType(int orderType) {
        // Values 0 to 3 map to themselves, and any other value stays -1, so the search only
        // matches a fragment whose orderType is -1.
        int sortOrderType = -1;
        switch (orderType) {
            case 0:
                sortOrderType = 0;
                break;
            case 1:
                sortOrderType = 1;
                break;
            case 2:
                sortOrderType = 2;
                break;
            case 3:
                sortOrderType = 3;
                break;
        }

        // 通过fragmentManager查找tab fragment
        for (var fragment : fragmentManager.getFragments()) {
            if (fragment instanceof AppListFragment) {
                var tabFragment = (AppListFragment) fragment;
                if (tabFragment.orderType == sortOrderType) {
                    return tabFragment;
                }
            }
        }
        return null;
    }

    /** 获取所有AppListFragment实例 */
    public ArrayList<AppListFragment> getAllFragments() {
        var fragments = new ArrayList<AppListFragment>();
        for (var fragment : fragmentManager.getFragments()) {
            if (fragment instanceof AppListFragment) {
                fragments.add((AppListFragment) fragment);
            }
        }
        return fragments;
    }

    /** 根据Activity的加载状态刷新各fragment的加载视图 */
    public void refreshVisibility() {
        // Fragments without a loading view, or whose activity does not implement
        // AppManagerCallbacks, are left unchanged, including their adapter's loading flag. The
        // flag set here is what AppListAdapter.isEmpty2 reads.
        for (var fragment : getAllFragments()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof AppManagerCallbacks) {
                AppManagerCallbacks parent = (AppManagerCallbacks) activity;
                boolean loading = parent.isEmpty();
                var loadingView = fragment.loadingView;
                if (loadingView != null) {
                    if (loading) {
                        fragment.adapter.loading = true;
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.adapter.loading = false;
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
