/*
 * Runs a two-tab download screen: a ViewPager2 linked to a TabLayout through TabLayoutMediator,
 * under a TitleBar whose buttons depend on the page shown. onCreate wires the title bar, the
 * edit-mode bar, the pager adapter and the page and tab listeners, then picks the starting page
 * from the launch intent and registers with EventBus, which onDestroy undoes. Display mode, sort
 * type and edit mode are held as fields on the activity and passed to whichever page fragment is
 * current, found through its pager tag. Back presses and the EventBus handler likewise act on the
 * current fragment or tab.
 */
package com.sollevik.feature.browser.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.adjust.sdk.c1_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter;
import com.welvelix.common.ui.view.TitleBar;

import callbacks.Bundles;

import contract.SpinnerView;
import app.view.DownloadView;

import app.ui.callbacks2.ShortcutClickListener;

import app.download.ui.DownloadedListFragment;
import app.download.ui.MultiCallbackAdapter;
import app.download.ui.DownloadTaskLoader;
import app.download.ui.DownloadingListFragment;

import app.dispatch.ActionDispatcher;

import billing.license.LicenseCache;

import java.util.ArrayList;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import app.media2.UiUtils;

import one.browser.video.downloader.web.navigation.R;

import app.qrcode.callbacks.ResultActionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.ui.ViewActionClickListener;

import app.download.tasks.DownloadManager2;
import app.download.tasks.DesktopTipController;

import app.presenter.BindPresenter;

import app.callback2.DownloadManagerListener;
import app.callback2.DownloadPagerAdapter;
import app.callback2.DownloadPageChangeListener;
import app.callback2.DownloadTabSelectedListener;

import app.prefs.BrowserPrefs;

import app.callback.ListenerDispatcher;
import app.callback.ActionListener;

import app.display.DisplayModeListener;
import app.listener.SortTypeListener;

import app.analytics.EventTracker;

/**
 * The annotation names the presenter type bound to this view; as a listener for display mode and
 * sort type, the activity relays each change to the current page only.
 */
@BindPresenter(DownloadManagerPresenter.class)
public class DownloadManagerActivity extends OBBaseActivity<SpinnerView> implements DownloadView, DisplayModeListener, SortTypeListener {
   public static final Logger2 logger = Logger2.getLogger(DownloadManagerActivity.class);

   /**
    * Title string resources for the two tabs, progress first and downloaded second.
    */
   public static final int[] tabTitleResIds = new int[]{R.string.progress, R.string.downloaded};

   public TitleBar titleBar;
   public ViewPager2 viewPager;

   /**
    * Starts at 1 and picks the display-mode button icon through UiUtils.getViewModeIcon;
    * onDisplayModeChanged passes a mode to the current page only when it differs from this value.
    */
   public int displayMode = 1;

   /**
    * Only stored here; the current page fragment is told of changes in setSortType.
    */
   public int sortType = 0;

   /**
    * Created in onCreate, so setEditMode must not run before that, since it calls show or hide on
    * this without a null check.
    */
   public DesktopTipController editModeTitleBarManager;
   public boolean isEditMode;
   // Number of title bar buttons passed to the configure
   public int titleBarMenuType = 1;
   /**
    * The same list object is handed to titleBar.menuItems, so clearing and refilling it in
    * buildMenuItems changes what the title bar shows on its next apply.
    */
   public ArrayList menuItems;
   public TabLayout tabLayout;

   /**
    * The value is stored even when the pager or its adapter is missing, but only the page
    * currently shown receives it; the other page is not told here.
    */
   @Override
   public final void setSortType(int type) {
      this.sortType = type;
      ViewPager2 pager = this.viewPager;
      if (pager != null) {
         if (pager.getAdapter() != null) {
            Fragment fragment = this.getCurrentFragment();
            if (fragment instanceof SortTypeListener) {
               SortTypeListener listener = (SortTypeListener)fragment;
               listener.setSortType(type);
            }
         }
      }

   }

   public final void setEditMode(boolean editMode) {
      // Acts only on a real change, so repeated calls with the same value neither re-show nor
      // re-hide the edit bar.
      if (editMode != this.isEditMode) {
         if (this.titleBar != null) {
            TitleBar bar = this.titleBar;
            int visibility = View.VISIBLE;
            if (editMode) {
               visibility = View.GONE;
            }

            // In edit mode the regular title bar is removed from layout (GONE) and the edit-mode
            // bar is shown in its place.
            bar.setVisibility(visibility);
         }

         this.isEditMode = editMode;
         if (editMode) {
            this.editModeTitleBarManager.show();
            this.setTabsEnabled(false);
         } else {
            this.editModeTitleBarManager.hide();
            this.setTabsEnabled(true);
         }
      }

   }

   /**
    * Returns null while the pager has not yet added the fragment for the current position, for
    * example before its first layout pass.
    */
   @Nullable
   public final Fragment getCurrentFragment() {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // ViewPager2 tags its fragments as "f" + item position
      StringBuilder tag = new StringBuilder();
      tag.append("f");
      tag.append(this.viewPager.getCurrentItem());
      return fragmentManager.findFragmentByTag(tag.toString());
   }

   /**
    * Returns RESULT_OK with the URL to the activity that started this one, then closes the screen.
    */
   public final void finishWithUrl(String url) {
      Intent intent = new Intent();
      intent.putExtra("open_website_url", url);
      // The caller reads the URL from the "open_website_url" extra.
      this.setResult(Activity.RESULT_OK, intent);
      this.finish();
   }

   /**
    * The list is rebuilt before configuring so that the visible button count set by buildMenuItems
    * matches the new items; the title stays the download string on both pages.
    */
   public final void refreshTitleBar(int position) {
      this.buildMenuItems(position);
      TitleBar.Configure configure = this.titleBar.getConfigure();
      this.titleBar.menuItems = this.menuItems;
      String title = this.getString(R.string.download);
      configure.setTitle(TitleBar.TitleMode.View, title);
      configure.setVisibleButtonCount(this.titleBarMenuType);
      configure.apply();
   }

   /**
    * Blocks swiping as well as tab taps, so the page cannot change while edit mode is on.
    */
   public final void setTabsEnabled(boolean enabled) {
      this.viewPager.setUserInputEnabled(enabled);

      for(int i = 0; i < this.tabLayout.getTabCount(); ++i) {
         TabLayout.Tab tab = this.tabLayout.getTabAt(i);
         if (tab != null) {
            tab.view.setEnabled(enabled);
            TabLayout parent = tab.parent;
            if (parent == null) {
               // Each tab returned by getTabAt is expected to belong to this TabLayout; a detached
               // tab stops the loop with this exception.
               throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }

            // Only the tabs that are not selected get dimmed
            if ((parent.getSelectedTabPosition() == -1 || parent.getSelectedTabPosition() != tab.getPosition()) && tab.getCustomView() instanceof TextView) {
               TextView textView = (TextView)tab.getCustomView();
               if (enabled) {
                  textView.setAlpha(1.0F);
               } else {
                  // A disabled, unselected tab is drawn at 65 percent opacity; enabling restores
                  // full opacity.
                  textView.setAlpha(0.65F);
               }
            }
         }
      }

   }

   /**
    * Fills menuItems for a page and sets how many buttons stay visible. For a non-pro user on page
    * 0 the list is upgrade, pause all, resume all, feedback, with 2 visible; for a pro user on
    * page 1 it is display mode, sort, feedback, with 1 visible.
    */
   public final void buildMenuItems(int position) {
      this.menuItems.clear();
      titleBarMenuType = 1;

      TitleBar.TitleButton item;
      // The upgrade button cannot collapse into the overflow and raises the visible count to 2 so
      // it stays on the bar.
      if (!LicenseCache.getInstance().isProUser()) {
         item = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_pro), new TitleBar.TextRes(this.getString(R.string.upgrade_to_pro)), new Bundles(this, 4));
         item.collapsible = false;
         this.menuItems.add(item);
         titleBarMenuType = 2;
      }

      // Page 0 gets pause and resume actions; any other position gets display-mode and sort
      // actions.
      if (position == 0) {
         item = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_pause_all), new TitleBar.TextRes(this.getString(R.string.pause_all)), new ShortcutClickListener(this, 3));
         item.highlightColorResId = R.color.text_common_color_first;
         item.collapsible = true;
         this.menuItems.add(item);
         item = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_resume_all), new TitleBar.TextRes(this.getString(R.string.resume_all)), new ListenerDispatcher(this, 2));
         item.highlightColorResId = R.color.text_common_color_first;
         item.collapsible = true;
         this.menuItems.add(item);
      } else {
         // The icon reflects the current displayMode, so rebuilding after a mode change updates
         // it.
         item = new TitleBar.TitleButton(new TitleBar.IconRes(UiUtils.getViewModeIcon(displayMode)), new TitleBar.TextRes(this.getString(R.string.display_mode)), new ActionListener(this, 5));
         item.collapsible = true;
         item.highlightColorResId = R.color.text_common_color_first;
         this.menuItems.add(item);
         item = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_sort), new TitleBar.TextRes(this.getString(R.string.sort)), new ResultActionListener(this, 2));
         item.collapsible = true;
         item.highlightColorResId = R.color.text_common_color_first;
         this.menuItems.add(item);
      }

      // Feedback is added last on every page, after the page-specific buttons.
      item = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_feedback), new TitleBar.TextRes(this.getString(R.string.feedback)), new ActionDispatcher(this, 6));
      item.collapsible = true;
      item.highlightColorResId = R.color.text_common_color_first;
      this.menuItems.add(item);
   }

   /**
    * Only shows a long toast with the acceleration-enabled string; no view is changed.
    */
   @Override
   public final void hideContent() {
      Toast.makeText(this, this.getString(R.string.toast_acceleration_enabled), Toast.LENGTH_LONG).show();
   }

   @Override
   public final void showHeader() {
      // Only shows a long toast with the acceleration-disabled string.
      Toast.makeText(this, this.getString(R.string.toast_acceleration_disabled), Toast.LENGTH_LONG).show();
   }

   @Override
   public final void onDisplayModeChanged(int mode) {
      // An unchanged mode skips the fragment update, but the title bar below is still rebuilt.
      if (mode != displayMode) {
         displayMode = mode;
         if (this.viewPager != null) {
            if (this.viewPager.getAdapter() != null) {
               Fragment fragment = this.getCurrentFragment();
               if (fragment instanceof DisplayModeListener) {
                  DisplayModeListener listener = (DisplayModeListener)fragment;
                  listener.onDisplayModeChanged(mode);
               }
            }
         }
      }
      // Rebuilding the title bar refreshes the display-mode icon for the page shown.
      refreshTitleBar(this.viewPager.getCurrentItem());
   }

   @Override
   public final void hideHeader() {
      // Switches to the second tab, the downloaded list, and does nothing while fewer than two
      // tabs exist.
      if (this.tabLayout != null) {
         if (this.tabLayout.getTabCount() >= 2) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(1);
            if (tab != null) {
               tab.select();
            }
         }
      }
   }

   @Override
   public final int getContentRootFlags() {
      // Window insets pad all four sides of the content root (15), title bar or not.
      return 15;
   }

   @Override
   public final Context getContext() {
      return this;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_download);
      this.titleBar = this.findViewById(io.bidmachine.R.id.title_bar);
      this.tabLayout = this.findViewById(R.id.tab_layout);
      this.viewPager = this.findViewById(R.id.view_pager);

      // The menu list must exist before buildMenuItems clears it; the first build is for page 0
      // whatever page the intent asks for.
      this.titleBarMenuType = 1;
      this.menuItems = new ArrayList();
      this.buildMenuItems(0);
      TitleBar.Configure configure = this.titleBar.getConfigure();
      configure.reset();
      this.titleBar.elevation = 0.0F;
      configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ViewActionClickListener(this, 1));
      this.titleBar.menuItems = this.menuItems;
      configure.setTitle(TitleBar.TitleMode.View, this.getString(R.string.download));
      configure.setVisibleButtonCount(this.titleBarMenuType);
      this.titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
      this.titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
      this.titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
      configure.apply();

      // The edit-mode bar manager is created here, before any page can ask for edit mode.
      this.editModeTitleBarManager = new DesktopTipController(this, this.findViewById(R.id.edit_mode_title_bar));
      this.editModeTitleBarManager.listener = new DownloadManagerListener(this);
      DownloadPagerAdapter fragmentStateAdapter = new DownloadPagerAdapter(this);
      viewPager.setAdapter(fragmentStateAdapter);
      ViewPager2.OnPageChangeCallback pageChangeCallback = new DownloadPageChangeListener(this);
      viewPager.registerOnPageChangeCallback(pageChangeCallback);

      MultiCallbackAdapter tabConfigurator = new MultiCallbackAdapter(this, 6);
      TabLayoutMediator mediator = new TabLayoutMediator(this.tabLayout, this.viewPager, true, tabConfigurator);
      DownloadTabSelectedListener downloadTabSelectedListener = new DownloadTabSelectedListener(this);

      tabLayout.addOnTabSelectedListener(downloadTabSelectedListener);
      mediator.attach();
      int currentTabIndex = 0;
      // A task id opens the downloaded tab and loads that task there
      if (getIntent() != null && getIntent().getLongExtra("task_id", -1L) != -1) {
         // Jumps to the downloaded page without the scroll animation.
         viewPager.setCurrentItem(1, false);
         currentTabIndex = 1;
         final long taskId = getIntent().getLongExtra("task_id", -1L);
         // The pager adds its page fragments on layout, so the loader runs after that pass, once
         // the downloaded fragment exists.
         viewPager.post(() -> {
            if (this.getCurrentFragment() instanceof DownloadedListFragment) {
               DownloadedListFragment downloadedFragment = (DownloadedListFragment)this.getCurrentFragment();
               DownloadManager2 downloadManager = DownloadManager2.getInstance(downloadedFragment.requireContext());
               DownloadTaskLoader loader = new DownloadTaskLoader(downloadedFragment, downloadManager, taskId);
               TaskExecutor.executor.execute(loader);
            }
         });
      } else {
         // Without a task id the intent may name a tab through tab_index, defaulting to the first
         // tab, and that tab also gets the bold styling below.
         currentTabIndex = getIntent() != null ? getIntent().getIntExtra("tab_index", 0) : 0;
         viewPager.setCurrentItem(currentTabIndex, false);
      }

      TabLayout.Tab currentTab = tabLayout.getTabAt(currentTabIndex);
      if (currentTab != null) {
         TextView textView = (TextView)currentTab.getCustomView();
         if (textView != null) {
            // The starting tab's custom view is styled bold in the primary color here, on the tab
            // chosen above.
            textView.setTextAppearance(R.style.myTabTextStyle_bold);
            textView.setTextColor(getColor(R.color.primary_color));
         }
      }

      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         // Back leaves the edit or selection mode of the current list first
         @Override
         public final void handleOnBackPressed() {
            // Both checks below run in turn against the current fragment; on the progress page,
            // Back ends edit mode if it is on and otherwise closes the screen.
            if (getCurrentFragment() instanceof DownloadingListFragment) {
               DownloadingListFragment downloadingFragment = (DownloadingListFragment)getCurrentFragment();
               if (downloadingFragment.editMode) {
                  downloadingFragment.setEditMode(false);
               } else {
                  finish();
               }
            }

            if (getCurrentFragment() instanceof DownloadedListFragment) {
               DownloadedListFragment downloadedFragment = (DownloadedListFragment)getCurrentFragment();
               // On the downloaded page, Back first leaves selection mode and also turns off the
               // activity's edit mode, restoring the title bar and tabs.
               if (downloadedFragment.selectionMode) {
                  downloadedFragment.setSelectionMode(false);
                  if (downloadedFragment.getActivity() instanceof DownloadManagerActivity) {
                     DownloadManagerActivity activity = (DownloadManagerActivity)downloadedFragment.getActivity();
                     activity.setEditMode(false);
                     return;
                  }
               } else {
                  finish();
               }
            }

         }
      });
      FeedbackPresenterHolder.getInstance().attach();
      // Registration here is matched by unregister in onDestroy, so events stop once the activity
      // is destroyed.
      EventBus.getDefault().register(this);
      EventTracker.getInstance().trackEvent("enter_download_manager_page", null);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Delivered on the main thread; acts only when the downloaded-hand-tips preference is true.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onGuideVideoDownloadCompleteEvent(DownloadManager2.GuideVideoDownloadCompleteEvent downloadCompleteEvent) {
      logger.debug("==> onGuideVideoDownloadCompleteEvent ");
      if (BrowserPrefs.prefs.getBoolean(this, "key_should_show_downloaded_hand_tips", false)) {
         // RESUMED is the highest lifecycle state, so this test holds only while the activity is
         // resumed; otherwise the tab switch is deferred through runAfterResume.
         if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            this.hideHeader();
         } else {
            this.runAfterResume(new c1_2(this, 5));
         }
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      FeedbackPresenterHolder.getInstance().resume();
   }

   @Override
   @Nullable
   public final View getContentRootView() {
      // Returns the view with id root_view from the inflated layout; findViewById gives null if
      // the layout lacks it.
      return this.findViewById(R.id.root_view);
   }
}
