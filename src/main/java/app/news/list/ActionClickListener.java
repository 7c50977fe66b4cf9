/*
 * Routes a view tap by kind: kind 0 opens a news item's URL in the hosting NewsListActivity, and
 * any other kind opens the system document-tree picker for a menu handler and then dismisses a
 * dialog. Target and payload are cast to whatever types the kind expects.
 */
package app.news.list;

import app.callback2.ActionAdapter;

import news2.NewsItem;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.lifecycle2.Logger2;

import app.news.list2.NewsListFragment;

import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;

import menu.MenuActionHandler;

import dialogs.AlertDialog2;

public final class ActionClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target, payload;

    public ActionClickListener(int kind, Object target, Object payload)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view)
    {
        Object p = this.payload;
        switch (this.kind)
        {
            case 0:
                NewsListAdapter adapter = (NewsListAdapter)this.target;
                Object listener = adapter.listener;
                // Needs the adapter's listener to be an ActionAdapter whose target is a
                // NewsListFragment; a null listener or a null item makes the tap do nothing.
                if(listener != null && p != null)
                {
                    ActionAdapter actionAdapter = (ActionAdapter)listener;
                    Logger2 fragmentLog = NewsListFragment.logger;
                    Fragment fragment = (NewsListFragment)actionAdapter.target;
                    // A detached fragment returns null here, which fails instanceof, so the tap is
                    // ignored.
                    if(fragment.getActivity() instanceof NewsListActivity)
                    {
                        NewsItem newsItem = (NewsItem)p;
                        ((NewsListActivity)fragment.getActivity()).openUrl(newsItem.getUrl());
                    }
                }
                break;
            default:
                // Any nonzero kind lands here, so target must be a MenuActionHandler and payload
                // an AlertDialog2.
                MenuActionHandler h = (MenuActionHandler)this.target;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                h.host.startActivityForResult(intent, 223);
                ((AlertDialog2)p).dismiss();
                break;
        }
    }
}
