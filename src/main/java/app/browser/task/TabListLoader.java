/*
 * For kind 0, builds the browser home list off the main thread, stores it on the presenter as
 * homeItems and posts it. The list holds, in order, a header chosen by a settings flag, the search
 * engine row, a fixed tools row, the shortcut rows with an optional show-more item, and the news
 * section. The presenter's searchEngineItem, showMoreItem and newsItems are created once and
 * reused on later runs. Any other kind forwards an aborted capture sequence to a wrapped camera
 * callback.
 */
package app.browser.task;

import app.dispatch4.TaskDispatcher2;
import app.download2.TabController;
import app.listitem.BoostItem;
import app.listitem.CompactHeaderItem;
import app.listitem.HeaderItem;
import app.listitem.NewsTitleItem;
import app.listitem.SearchEngineItem;
import app.listitem.SectionItem;
import app.listitem.ShortcutListItem;
import app.listitem.ShortcutsBottomItem;
import app.listitem.ShowMoreItem;
import app.listitem.SpacerItem;
import app.listitem.ToolsBottomItem;
import app.listitem.ToolsItem;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.model.ToolEntry;
import app.settings.AppSettings;
import app.shortcut2.ShortcutManager;
import shortcutmodel.ShortcutItem;
import camera.CaptureCallbacks;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import java.util.ArrayList;
import java.util.List;

public final class TabListLoader implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * For kind 0, twice this value minus one is how many shortcuts show while collapsed, and it is
     * also passed to ToolsItem. For other kinds it is the sequence id given to
     * onCaptureSequenceAborted.
     */
    public final int requestId;

    public TabListLoader(Object target, int requestId, int kind, Object extra)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.requestId = requestId;
    }

    @Override
    public final void run()
    {
        int requestId__ = requestId;
        java.lang.Object extra__ = extra;
        java.lang.Object target__ = target;
        switch(kind)
        {
            case 0:
            {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target__;
                ArrayList list = new ArrayList<>();
                Context context = (Context) extra__;
                if (AppSettings.hasFlags(TabController.getInstance(context).flags))
                {
                    list.add(new HeaderItem());
                }
                else
                {
                    list.add(new CompactHeaderItem());
                }

                SearchEngineItem searchEngineItem = presenter.searchEngineItem;
                // The search engine item is built once, then only renamed when the stored
                // preference differs, so the same object stays in the list across rebuilds. Google
                // is used when no preference is stored.
                if (searchEngineItem == null)
                {
                    String engineName = AppSettings.prefs.getString(context, "search_engine", "Google");
                    SearchEngineItem newItem = new SearchEngineItem();
                    newItem.engineName = engineName;
                    presenter.searchEngineItem = newItem;
                }
                else
                {
                    String currentName = searchEngineItem.engineName;
                    PrefsHelper prefs = AppSettings.prefs;
                    if (!currentName.equals(prefs.getString(context, "search_engine", "Google")))
                    {
                        presenter.searchEngineItem.engineName = prefs.getString(context, "search_engine", "Google");
                    }
                }
                list.add(presenter.searchEngineItem);

                // The six tool entries are rebuilt on every run in this fixed order, each with two
                // resource ids, the second resolved to a string through the context.
                ArrayList tools = new ArrayList<>();
                tools.add(new ToolEntry(ToolEntry.Type.NetworkSpeedTest, 2131232503, context.getString(2131956306)));
                tools.add(new ToolEntry(ToolEntry.Type.NetworkTraffic, 2131232504, context.getString(2131957457)));
                tools.add(new ToolEntry(ToolEntry.Type.WifiSecurity, 2131232506, context.getString(2131957525)));
                tools.add(new ToolEntry(ToolEntry.Type.RecentApps, 2131232505, context.getString(2131956678)));
                tools.add(new ToolEntry(ToolEntry.Type.MireRia, 2131232502, context.getString(2131957069)));
                tools.add(new ToolEntry(ToolEntry.Type.AppManager, 2131232501, context.getString(2131957394)));
                list.add(new ToolsItem(tools, requestId__));
                list.add(new ToolsBottomItem());

                ArrayList shortcutItems = new ArrayList<>();
                ShortcutManager.getInstance();
                List shortcuts = ShortcutManager.getShortcuts();
                // The show-more item lives on the presenter, so its expanded flag carries over
                // from one rebuild to the next.
                if (presenter.showMoreItem == null)
                {
                    presenter.showMoreItem = new ShowMoreItem();
                }
                ShowMoreItem showMoreItem = presenter.showMoreItem;
                boolean expanded = showMoreItem.expanded;
                // When collapsed, the loop takes indexes 0 to 2*requestId-2, which is
                // 2*requestId-1 shortcuts; when expanded, it takes all of them. For example,
                // requestId 4 shows at most 7 shortcuts.
                for (int i = 0; i < shortcuts.size() && (expanded || i <= requestId__ * 2 - 2); i++)
                {
                    ShortcutItem shortcut = (ShortcutItem) shortcuts.get(i);
                    shortcutItems.add(new ShortcutListItem(shortcut));
                }
                shortcutItems.add(new ShortcutsBottomItem());
                // The show-more item is added only when the shortcuts exceed the collapsed limit,
                // such as 8 or more when requestId is 4, and it follows ShortcutsBottomItem.
                if (shortcuts.size() > requestId__ * 2 - 1)
                {
                    shortcutItems.add(showMoreItem);
                }
                list.addAll(shortcutItems);

                list.add(new SpacerItem());
                list.add(new SectionItem());
                list.add(new NewsTitleItem());
                // The first build starts the news part with a single BoostItem, a type that the
                // homeItems filter in TopNewsCallback matches and removes.
                if (presenter.newsItems == null)
                {
                    presenter.newsItems = new ArrayList<>();
                    presenter.newsItems.add(new BoostItem());
                }
                list.addAll(presenter.newsItems);
                // The list is kept as homeItems before posting, because TopNewsCallback later
                // edits this same list in place.
                presenter.homeItems = list;
                MainThreadRunner.post(new TaskDispatcher2(14, presenter, list));
                break;
            }
            default:
                ((CaptureCallbacks.ForwardingCallback) target__).callback.onCaptureSequenceAborted((CameraCaptureSession)extra__, requestId__);
                break;
        }
    }
}
