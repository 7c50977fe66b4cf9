/*
 * Packs an int selector and two untyped objects into one callback serving four interfaces: a lazy
 * value, a tab configuration strategy, a listener-set event and a fragment-result listener. Each
 * method casts target and payload to the types its branch expects. The type chosen at construction
 * must therefore match both the interface the object is handed to and the objects passed with it.
 * A mismatch throws ClassCastException when the callback fires, not when it is built.
 */
package app.media;

import app.download.ui.AllLocalVideoListTabFragment;
import app.browser.util.ShareHelper;
import app.dialog.RenameFolderDialogFragment;
import app.lifecycle2.Logger2;
import app.history.HistoryFragment;
import app.weather.Dispatcher;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

public final class DispatchTask implements TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener, LazyValue, ListenerSet.Event {

   public final int type;
   public final Object target;
   public final Object payload;

   public DispatchTask(int menuItem, Object bookmarkInfo, Object folderMenuPopup) {
      this.type = menuItem;
      this.target = bookmarkInfo;
      this.payload = folderMenuPopup;
   }

   @Override
   public Object get() {
      // Type 4 builds the value through io.bidmachine.d_2.d_3.g. Every other type goes to
      // GAMLoader.e, which needs target to be a NetworkAdUnit and payload an InternalGAMAd.
      switch (this.type) {
         case 4:
            return io.bidmachine.d_2.d_3.g((io.bidmachine.d_2.d_3) this.target, (io.bidmachine.d_2)
                    this.payload);
         default:
            return GAMLoader.e((NetworkAdUnit) this.target, (InternalGAMAd) this.payload);
      }
   }

   @Override
   public void onConfigureTab(TabLayout.Tab tab, int position) {
      Logger2 log = HistoryFragment.log;
      HistoryFragment fragment = (HistoryFragment) this.target;
      fragment.getClass();
      TextView textView = new TextView(fragment.context);
      textView.setText(((String[]) this.payload)[position]);
      textView.setTextSize(16.0F);
      textView.setGravity(Gravity.CENTER);
      textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      tab.setCustomView(textView);
   }

   @Override
   public void invoke(Object obj) {
      // Type 0 passes the load-start event straight to the listener. Type 6 passes playback
      // parameters, and every other type passes metadata, to DefaultAnalyticsCollector helpers, so
      // the payload must match the type.
      switch (this.type) {
         case 0:
            ((AnalyticsListener) obj).onLoadStarted((AnalyticsListener.EventTime) this.target, (io.bidmachine.media3.exoplayer.source.MediaLoadData)
                    this.payload);
            return;
         case 6:
            AnalyticsListener listener = (AnalyticsListener) obj;
            DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (PlaybackParameters)
                    this.payload, listener);
            return;
         default:
            AnalyticsListener analyticsListener = (AnalyticsListener) obj;
            DefaultAnalyticsCollector.R((AnalyticsListener.EventTime) this.target, (Metadata)
                    this.payload, analyticsListener);
      }
   }

   @Override
   public void onFragmentResult(String requestKey, Bundle bundle) {
      // Type 2 handles the options menu for a single bookmark; every other type handles a rename
      // result for the local video list.
      switch (this.type) {
         case 2:
            BookmarkInfo bookmarkInfo;
            boolean isWebsite;
            BookmarkActivity bookmarkActivity = (BookmarkActivity) this.target;
            bookmarkActivity.getClass();
            // Only the click request key is acted on. The option id selects share (5), edit or
            // rename (2), delete (6) or move (3); any other id does nothing.
            if (requestKey.equals("click")) {
               int menuItemId = bundle.getInt("click_option_id");
               bookmarkInfo = (BookmarkInfo) this.payload;
               switch (menuItemId) {
                  case 5:
                     ShareHelper.shareText(bookmarkActivity, bookmarkInfo.url);
                     break;
                  case 2:
                     String type = bookmarkInfo.type;

                     // Throws NullPointerException if the bookmark has no type. Any type other
                     // than the Website string is handled as a folder and opens the rename dialog
                     // instead of the edit screen.
                     isWebsite = type.equals("Website");
                     String bookmarkTitle = bookmarkInfo.title;
                     if (!isWebsite) {
                        Bundle bundle2 = Dispatcher.singleEntryBundle("arg_folder_name",
                                bookmarkTitle);
                        RenameFolderDialogFragment renameFolderDialogFragment = new RenameFolderDialogFragment();
                        renameFolderDialogFragment.setArguments(bundle2);
                        bookmarkActivity.showDialogFragment(renameFolderDialogFragment, "RenameFolderDialogFragment");
                        // The rename result listener is registered right after the dialog is
                        // shown, is bound to the activity's lifecycle and captures this bookmark.
                        bookmarkActivity.getSupportFragmentManager().setFragmentResultListener("request_rename",
                                bookmarkActivity, new io.bidmachine.p_2(bookmarkActivity, bookmarkInfo));
                     } else {
                        Intent intent = new Intent(bookmarkActivity, BookmarkEditActivity.class);
                        // A null or empty title or URL is sent as an empty string, so the edit
                        // screen gets no null for either extra.
                        intent.putExtra("bookmark_name", TextUtils.isEmpty(bookmarkTitle) ? "" :
                                bookmarkTitle);
                        intent.putExtra("bookmark_url", TextUtils.isEmpty(bookmarkInfo.url) ? ""
                                : bookmarkInfo.url);
                        intent.putExtra("bookmark_id", bookmarkInfo.id);
                        intent.putExtra("bookmark_parent_id", bookmarkInfo.parentId);
                        bookmarkActivity.editLauncher.launch(intent);
                     }
                     break;
                  case 6:
                     bookmarkActivity.presenterHolder.get().removeBookmark(bookmarkInfo);
                     break;
                  case 3:
                     // Stores the bookmark on the activity before launching the chooser, and
                     // passes the bookmark's own id as hide_folder_id.
                     bookmarkActivity.selectedBookmark = bookmarkInfo;
                     Intent intent2 = new Intent(bookmarkActivity, BookmarkChooseActivity.class);
                     intent2.putExtra("hide_folder_id", bookmarkInfo.id);
                     bookmarkActivity.moveLauncher.launch(intent2);
                     break;
               }
            }
            break;
         default:
            Logger2 log = AllLocalVideoListTabFragment.LOG;
            AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment)
                    this.target;
            allLocalVideoListFragment.getClass();
            // On a rename result, the payload becomes fileName and the bundle's key_name value
            // becomes filePath; that value may be null if the key is absent. Above API level 30
            // the presenter gets only the payload; otherwise it gets the payload and the new name.
            if (requestKey.equals("request_rename")) {
               String string = bundle.getString("key_name");
               String sortKeyword = (String) this.payload;
               allLocalVideoListFragment.fileName = sortKeyword;
               allLocalVideoListFragment.filePath = string;
               if (Build.VERSION.SDK_INT > 30) {
                  allLocalVideoListFragment.presenterHolder.getPresenter().showName(sortKeyword);
               } else {
                  allLocalVideoListFragment.presenterHolder.getPresenter().showNamedValue(sortKeyword,
                          string);
               }
            }
            break;
      }
   }
}
