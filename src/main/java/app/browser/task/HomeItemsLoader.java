/*
 * Builds the complete home screen list for a browser tab and posts it to the main thread. The list
 * holds, in order: a history or bookmark item, the search engine text, a grid of six tool
 * functions, a header, the saved shortcut actions with a search item and an optional expand
 * toggle, shortcut, footer and setting items, and finally the news items. Cached pieces on the
 * presenter (search text, swipe toggle, news items) are created on first use and reused after
 * that. The finished list is stored in presenter.homeItems before it is posted.
 */
package app.browser.task;

import android.content.Context;

import shortcutmodel.ShortcutItem;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.list.type.ActionType;
import app.list.type.BookmarkType;
import app.list.type.DividerType;
import app.list.type.FooterType;
import app.list.type.GroupType;
import app.list.type.HeaderType;
import app.list.type.HistoryType;
import app.list.type.SearchType;
import app.list.type.SettingType;
import app.list.type.ShortcutType;
import app.list.type.SwipeType;
import app.list.type.TextType;
import app.list.type.ViewType;
import app.prefs.BrowserPrefs;
import app.shortcut.ShortcutStore;
import app.download2.TabController;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import downloadmodel.FunctionItem;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class HomeItemsLoader implements Runnable {

  public final WebBrowserTabPresenter presenter;
  public final Context context;
  public final int spanCount;

  public HomeItemsLoader(WebBrowserTabPresenter presenter, Context context, int spanCount) {
    this.presenter = presenter;
    this.context = context;
    this.spanCount = spanCount;
  }

  @Override
  public void run() {
    Logger2 logger2 = WebBrowserTabPresenter.LOG;
    ArrayList<ViewType> items = new ArrayList<>();

    Context context = this.context;
    TabController tabManager = TabController.getInstance(context);
    // Incognito tabs show a history item in the first slot, normal tabs a bookmark item.
    if (BrowserPrefs.isCurrentTabInIncognito(tabManager.context)) {
      items.add(new HistoryType());
    } else {
      items.add(new BookmarkType());
    }

    WebBrowserTabPresenter presenter = this.presenter;
    TextType searchType = presenter.textType;
    // The search text item is created once and then updated in place only when the "search_engine"
    // preference differs, so the same object stays in the list. The default is "Google" when no
    // preference is set.
    if (searchType == null) {
      String defaultSearch = BrowserPrefs.prefs.getString(context, "search_engine", "Google");
      TextType textType = new TextType();
      textType.text = defaultSearch;
      presenter.textType = textType;
    } else if (!searchType.text.equals(BrowserPrefs.prefs.getString(context, "search_engine", "Google"))) {
      presenter.textType.text = BrowserPrefs.prefs.getString(context, "search_engine", "Google");
    }

    items.add(presenter.textType);

    ArrayList<FunctionItem> functions = new ArrayList<>();
    // The function grid always holds these six entries in this order, each with its own icon and
    // label.
    functions.add(new FunctionItem(FunctionItem.FunctionType.NetworkSpeedTest, R.drawable.ic_vector_home_func_network_speed, context.getString(R.string.network_speed_test)));
    functions.add(new FunctionItem(FunctionItem.FunctionType.NetworkTraffic, R.drawable.ic_vector_home_func_network_traffic, context.getString(R.string.title_network_traffic)));
    functions.add(new FunctionItem(FunctionItem.FunctionType.WifiSecurity, R.drawable.ic_vector_home_func_wifi_security, context.getString(R.string.title_wifi_security)));
    functions.add(new FunctionItem(FunctionItem.FunctionType.RecentApps, R.drawable.ic_vector_home_func_recent_apps, context.getString(R.string.recent_apps)));
    functions.add(new FunctionItem(FunctionItem.FunctionType.MireRia, R.drawable.ic_vector_home_func_junk_clean, context.getString(R.string.text_clean_junk)));
    functions.add(new FunctionItem(FunctionItem.FunctionType.AppManager, R.drawable.ic_vector_home_func_app_manager, context.getString(R.string.title_app_manager)));

    // spanCount sets how many cells fit per grid row.
    items.add(new GroupType(functions, this.spanCount));
    items.add(new HeaderType());

    ArrayList<ViewType> widgetList = new ArrayList<>();
    List actions = ShortcutStore.loadShortcuts();

    // The expand toggle is created collapsed on first load; later loads keep its checked state.
    if (presenter.swipeType == null) {
      SwipeType swipeItem = new SwipeType();
      swipeItem.isChecked = false;
      presenter.swipeType = swipeItem;
    }

    SwipeType swipeItem = presenter.swipeType;
    // Two rows of spanCount cells; one cell is left for the search item.
    int max_count = spanCount * 2;
    boolean isChecked = swipeItem.isChecked;

    // Collapsed: show only the first (2 * spanCount - 1) actions
    for (int i = 0; i < actions.size(); ++i) {
      // Collapsed keeps indices up to max_count - 2. With spanCount 4, max_count is 8 and actions
      // 0 to 6 are shown, 7 in all, plus the search item fills 8 cells. When checked, every action
      // is added.
      if (isChecked || i <= max_count - 2) {
        widgetList.add(new ActionType((ShortcutItem) actions.get(i)));
      } else {
        break;
      }
    }

    widgetList.add(new SearchType());
    // The toggle appears only when some actions are hidden in collapsed form. With spanCount 4 it
    // needs more than 7 actions.
    if (actions.size() > max_count - 1) {
      widgetList.add(swipeItem);
    }
    items.addAll(widgetList);
    items.add(new ShortcutType());
    items.add(new FooterType());
    items.add(new SettingType());

    // The first load puts one divider placeholder into newsItems; later loads reuse the news
    // already fetched.
    if (presenter.newsItems == null) {
      presenter.newsItems = new ArrayList<>();
      presenter.newsItems.add(new DividerType());
    }
    items.addAll(presenter.newsItems);
    // Stored before posting, so the news callbacks that edit homeItems work on this same list.
    presenter.homeItems = items;

    MainThreadHandler.post(new ImageHandle(0, presenter, items));
  }
}
