/*
 * Defers one of several actions that each take one object and one boolean, picked by a kind code
 * in run. Kinds 0 and 1 forward both values to static helpers. Kind 2 reloads a cloud list
 * fragment or shows a load failure toast. Kind 3 runs a complete junk scan on the calling thread
 * and posts the grouped results back through the presenter's handler. Every other kind creates,
 * positions or hides a list item's divider and then requests layout.
 */
package app.dispatch4;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.appslist.CloudFragment;
import app.compat.LinkOpener;
import app.file2.AppUtils;
import app.tasks4.DeferredTask;
import com.belrovio.mireria.ui.presenter.ScanJunkPresenter;
import com.inmobi.media.I9_2;
import com.inmobi.media.d8_2;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import ui.views.ResultsView;
import app.scan.ScanCacheState;
import app.scan.ScanJunkTask;
import app.scan.ScanFileState;
import cleaner.JunkScanner;

import collections.CollectionUtils;
import junkitem.JunkFile;
import junkgroup.JunkGroup;
import model.ScanCategory;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import one.browser.video.downloader.web.navigation.R;

public final class TaskRunnable2 implements Runnable {
  /**
   * Chooses the branch in run; 0 to 3 are explicit cases and any other value reaches the divider
   * code.
   */
  public final int kind;
  public final boolean flag;
  public final Object target;

  /**
   * Takes kind first and flag last, unlike the two-argument constructor below, which fixes kind at
   * 2.
   */
  public TaskRunnable2(int kind, Object target, boolean flag) {
    this.kind = kind;
    this.target = target;
    this.flag = flag;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Object context = target;
        boolean enabled = flag;
        I9_2.a((Context)context, enabled);
        return;
      }
      case 1: {
        Object source = target;
        boolean enabled = flag;
        d8_2.A((d8_2)source, enabled);
        return;
      }
      case 2: {
        Object value = target;
        boolean success = flag;
        CloudFragment fragment = (CloudFragment)value;
        // flag reports whether the list load succeeded; on failure the toast uses duration 0, the
        // short length.
        if(success) {
          fragment.reload();
        }
        else {
          Toast.makeText(fragment.getActivity(), fragment.getString(R.string.list_load_failed), 0).show();
        }
        return;
      }
      case 3: {
        Object value = target;
        boolean reset = flag;
        ScanJunkPresenter presenter = (ScanJunkPresenter)value;
        ResultsView view = (ResultsView)presenter.view;
        // Returns early without clearing presenter.running if there is no view or scan task.
        if(view == null) {
          return;
        }
        ScanJunkTask scanner = presenter.scanTask;
        if(scanner == null) {
          return;
        }
        if(reset) {
          scanner.reset(false);
        }
        SparseArray<ScanCategory> categories;
        // A task already cancelled skips both scanning stages and reports its categories as they
        // stand.
        if(scanner.cancelled) {
          categories = scanner.categories;
        }
        else {
          int categoryCount = scanner.categories.size();
          for(int i = 0; i < categoryCount; ++i) {
            scanner.categories.valueAt(i).state = 1;
          }
          ScanFileState pathScanner = scanner.fileState;
          ScanFileState.Targets targets = pathScanner.targets;
          if(targets != null) {
            // Pool size is twice the processor count plus one, never under 5: 2 processors give
            // max(5, 5) = 5 threads, and 8 processors give 17.
            ExecutorService service = Executors.newFixedThreadPool(Math.max(Runtime.getRuntime()
                .availableProcessors() * 2 + 1, 5));
            ArrayList paths = new ArrayList<>();
            paths.addAll(targets.main);
            // Legacy targets are scanned only below API level 30; the other three target lists are
            // always included.
            if(Build.VERSION.SDK_INT < 30) {
              paths.addAll(targets.legacy);
            }
            paths.addAll(targets.extra);
            paths.addAll(targets.additional);
            // Paths are scanned in batches of 10, one pool task per batch
            long batchCount = paths.size() / 10;
            // Rounds the batch count up: 23 paths give 23 / 10 = 2 with remainder 3, so 3 batches
            // cover indices 0-9, 10-19 and 20-22.
            if(paths.size() % 10 != 0) {
              batchCount += 1L;
            }
            for(int i = 0; i < batchCount; ++i) {
              int start = i * 10;
              // subList returns a view backed by paths, so paths must stay unchanged while the
              // pool's tasks read their batches.
              List batch = paths.subList(start, Math.min(start + 10, paths.size()));
              SparseArray<ScanCategory> scanCategories = pathScanner.categories;
              Context scanContext = pathScanner.context;
              service.execute(new JunkScanner(scanContext, batch, scanCategories, pathScanner));
            }
            // shutdown lets queued batches finish, and awaitTermination blocks this thread for up
            // to 30 minutes; on timeout or interrupt the code only logs and moves on with whatever
            // results exist.
            service.shutdown();
            try {
              service.awaitTermination(30L, TimeUnit.MINUTES);
            }
            catch(InterruptedException e) {
              ScanFileState.log.d(null, e);
            }
          }
          // Cancellation is checked again after the file stage, so a cancel during that stage
          // skips the cache stage.
          if(scanner.cancelled) {
            categories = scanner.categories;
          }
          else {
            ScanCacheState categoryScanner = scanner.cacheState;
            SparseArray<ScanCategory> pending = categoryScanner.categories;
            int pendingCount = pending.size();
            // The latch count equals the number of worker threads started below, one per pending
            // category; with no pending categories the count is 0 and await returns at once.
            categoryScanner.latch = new CountDownLatch(pendingCount);
            int workerCount = pending.size();
            for(int i = 0; i < workerCount; ++i) {
              ScanCategory category = pending.valueAt(i);
              ScanCacheState.Worker worker = categoryScanner.new Worker(category);
              new Thread(worker).start();
            }
            try {
              // Like the pool wait, this gives up after 30 minutes or on interrupt and then
              // reports the categories as they are.
              categoryScanner.latch.await(30L, TimeUnit.MINUTES);
            }
            catch(InterruptedException e) {
              ScanCacheState.log.d(null, e);
            }
            categories = scanner.categories;
          }
        }
        // Cleared only after scanning has finished or been skipped, just before the results are
        // built.
        presenter.running = false;
        ArrayList items = new ArrayList();
        HashSet hashSet = new HashSet();
        // Builds one group per category in SparseArray key order, and collects every selected file
        // across all categories into a set, so an item equal to one already added is kept once.
        int size = categories.size();
        for(int i = 0; i < size; ++i) {
          ScanCategory category = categories.valueAt(i);
          int type = category.type;
          Context context = view.getContext();
          int categoryType = category.type;
          String title;
          switch(categoryType) {
            case 0: {
              title = context.getString(R.string.item_title_cache_junk);
              break;
            }
            case 1: {
              title = context.getString(R.string.item_title_ad_junk);
              break;
            }
            case 2: {
              title = context.getString(R.string.item_title_obsolete_apk);
              break;
            }
            case 4: {
              title = context.getString(R.string.item_title_residual_files);
              break;
            }
            case 5: {
              title = context.getString(R.string.item_title_clean_more);
              break;
            }
            // Type 3 and any type outside 0, 1, 2, 4 and 5 get a fallback title and a log line
            // naming the type.
            default: {
              title = context.getString(R.string.junk_apk_unknown_version);
              String message = LinkOpener.concat(categoryType, "Unknown JunkCategoryItem category: ");
              ScanJunkPresenter.LOG.d(message, null);
              break;
            }
          }
          ArrayList categoryItems = category.items;
          JunkGroup categoryItem = new JunkGroup(title, categoryItems, type, false);
          // The group's size is read from the category's running total at this moment, not summed
          // from its items.
          categoryItem.size = category.totalSize.get();
          items.add(categoryItem);
          if(!CollectionUtils.isEmpty(category.items)) {
            for(JunkFile junkItem: (ArrayList<JunkFile>)category.items) {
              if(junkItem.selected) {
                hashSet.add(junkItem);
              }
            }
          }
        }
        // Hands the groups and the selected set to the presenter's handler as a DeferredTask with
        // code 11, so that work runs on the handler's thread rather than on this scanning thread.
        presenter.handler.post(new DeferredTask(presenter, items, hashSet, 11));
        return;
      }
      default: {
        Object value = target;
        boolean showDivider = flag;
        ThinkListItemView itemView = (ThinkListItemView)value;
        if(showDivider) {
          Resources resources = itemView.getResources();
          // The divider view is created once, added as the last child and reused on later calls;
          // afterwards only its margins and visibility change.
          if(itemView.divider == null) {
            Context context = itemView.getContext();
            View view = new View(context);
            itemView.divider = view;
            view.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.th_list_divider));
            int height = resources.getDimensionPixelSize(R.dimen.th_list_divider_height);
            LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            itemView.divider.setLayoutParams(newParams);
            itemView.addView(itemView.divider);
          }
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)itemView.divider.getLayoutParams();
          // Margins are symmetric unless an icon exists, is visible (0 is View.VISIBLE) and the
          // resource flag asks for indenting; in that case the icon side is indented past the
          // icon.
          if(itemView.icon == null || itemView.icon.getVisibility() != 0 || !resources.getBoolean(R.bool.th_list_divider_indent_icon)) {
            int startMargin = resources.getDimensionPixelSize(R.dimen.th_list_divider_margin);
            int endMargin = resources.getDimensionPixelSize(R.dimen.th_list_divider_margin);
            params.setMargins(startMargin, 0, endMargin, 0);
          }
          else if(AppUtils.isRtl(itemView.getContext())) {
            int outerMargin = resources.getDimensionPixelSize(R.dimen.th_list_divider_margin);
            int innerMargin = resources.getDimensionPixelSize(R.dimen.th_list_divider_margin);
            int iconGap = resources.getDimensionPixelSize(R.dimen.th_list_divider_icon_gap);
            int iconWidth = itemView.icon.getWidth();
            params.setMargins(outerMargin, 0, innerMargin + iconGap + iconWidth, 0);
          }
          else {
            // Left-to-right mirrors this, so the same values give 64 left and 16 right.
            int innerMargin = resources.getDimensionPixelSize(R.dimen.th_list_divider_margin);
            int iconGap = resources.getDimensionPixelSize(R.dimen.th_list_divider_icon_gap);
            int iconWidth = itemView.icon.getWidth();
            params.setMargins(innerMargin + iconGap + iconWidth, 0, resources.getDimensionPixelSize(R.dimen.th_list_divider_margin), 0);
          }
          itemView.divider.setLayoutParams(params);
          itemView.divider.setVisibility(View.VISIBLE);
        }
        else {
          View divider = itemView.divider;
          if(divider != null) {
            // The hidden divider takes no space.
            divider.setVisibility(View.GONE);
          }
        }
        // Both calls make the changed margins or visibility take effect on the next layout and
        // draw pass.
        itemView.requestLayout();
        itemView.invalidate();
      }
    }
  }

  /**
   * Fixes kind at 2, so target must be the fragment whose list load result the flag reports.
   */
  public TaskRunnable2(boolean flag, CloudFragment target) {
    this.kind = 2;
    this.flag = flag;
    this.target = target;
  }
}
