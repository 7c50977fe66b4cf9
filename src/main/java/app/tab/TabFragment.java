/*
 * Base fragment for pages that TabDelegate.TabPagerAdapter creates. It reads back the tag and
 * position the adapter stored in its arguments, and once its view exists it posts a
 * RunnableDispatcher to the delegate's main-thread handler. onTabActivated is an empty hook that
 * the delegate calls when this page's tab becomes selected.
 */
package app.tab;

import app.dispatch.RunnableDispatcher;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ui.BaseTabActivity;
import app.ui.fragment.DialogHostFragment;

public class TabFragment extends DialogHostFragment {

    public String tag;
    public int position;

    /**
     * 当Fragment被激活时调用此方法。
     */
    public void onTabActivated() {
    }

    /**
     * 从 Fragment 的参数中读取 "FragmentTag" 和 "FragmentPosition"，分别保存到 `tag` 和 `position` 变量中。
     *
     * @param savedInstanceState 保存实例状态的 Bundle 对象，可以为空。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, as it is for pages built by createFragment. A fragment
        // created without arguments fails here.
        tag = getArguments().getString("FragmentTag");
        position = getArguments().getInt("FragmentPosition");
    }

    /**
     * Tab fragment can only be launched from a Activity instance of {@link BaseTabActivity}.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // noinspection ConstantConditions
        Object context = getActivity();
        // Any other host, or a host whose tabController is null, throws instead of running without
        // a delegate.
        if (context instanceof BaseTabActivity) {
            TabDelegate tabDelegate = ((BaseTabActivity) context).tabController;
            if (tabDelegate != null) {
                int position = this.position;
                String message = "==> onTabFragmentReady, " + getClass().getSimpleName() + ", position: " + position;
                TabDelegate.LOG.info(message);
                // Posting the dispatch defers it until onViewCreated has returned.
                tabDelegate.handler.post(new RunnableDispatcher(17, tabDelegate, this));
            } else {
                throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
            }
        } else {
            throw new IllegalStateException("The hosting activity must be ThinkTabActivity!");
        }
    }
}
