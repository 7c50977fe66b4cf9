/*
 * Builds the file explorer's home screen: a grid of storage volumes, each with a used-space bar,
 * followed by fixed category tiles. onViewCreated sets up the grid and hands the adapter one
 * binder for TaskProgress volumes and one for CategoryItem tiles. onStart, if storage permission
 * is granted, runs LoadStorageTask in the background; it returns the volumes first and then eight
 * categories, and onPostExecute puts that list into the adapter. Tapping a volume opens a
 * FileListFragment rooted at its path, and the volume's settings button opens the system storage
 * settings. Only one load task is held, and every start or destroy cancels it and clears its
 * callback so a late result is dropped.
 */
package app.appslist;

import one.browser.video.downloader.web.navigation.R;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BundleUtils;
import androidx.core.content.ContextCompat;
import app.core.AppRuntime;
import app.dialog5.HolderClickListener;
import app.file2.FileUtils;
import app.fileexplorer.PermissionUtils;
import app.fileexplorer.StorageUtils;
import app.fileexplorer.TaskProgress;
import app.lifecycle2.Logger2;
import app.vault.transfer.CloudProvider;
import app.pathinfo.PathInfo;
import app.collections.CollectionUtils2;

import com.jalnolin.activities.FileExplorerMainActivity;
import com.jalnolin.ui.views.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AbstractTitledFragment {

   public static final Logger2 LOG = new Logger2("HomeFragment");
   /**
    * An empty implementation; the binders get this instance, and the storage click handler returns
    * early only when its listener is null.
    */
   public final StorageActionListener listener = new StorageActionListener() {

   };
   /**
    * Created in onViewCreated; LoadStorageTask.onPostExecute replaces its item list and the
    * storage click handler reads items from it by adapter position.
    */
   public En.e_2 adapter;
   /**
    * elapsedRealtime() of the last first press, used by reload() to detect a second press within
    * the window.
    */
   public long lastBackPressTime;
   /**
    * The most recent load started in onStart; null until the first permitted start.
    */
   public LoadStorageTask loadTask;

   /**
    * Acts as a double-press exit. A call within 5000 ms of the last recorded press finishes the
    * host activity, but only when it is a FileExplorerMainActivity. Otherwise a toast is shown and
    * the time is recorded. For example, presses at 10000 and 13000 ms close the screen; presses at
    * 10000 and 16000 ms show the toast twice.
    */
   @Override
   public void reload() {
      // Повторное нажатие в течение 5 секунд закрывает главный экран.
      if (SystemClock.elapsedRealtime() - lastBackPressTime <= 5000) {
         if (getActivity() instanceof FileExplorerMainActivity) {
            getActivity().finish();
         }
      } else {
         // The time is recorded only on this branch, so a third quick press after an exit is not
         // measured against the second.
         Toast.makeText(getContext(), R.string.press_back_exit_app, Toast.LENGTH_SHORT).show();
         lastBackPressTime = SystemClock.elapsedRealtime();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getActivity() instanceof FileExplorerMainActivity) {
         FileExplorerMainActivity activity = (FileExplorerMainActivity) getActivity();
         String title = getString(R.string.my_files);
         Toolbar toolbar = activity.toolbar;
         if (toolbar != null) {
            toolbar.setTitle(title);
         }
      }
      // Clears the listener on a PathNavigator if one is found in the activity's fragment manager;
      // when none is found, nothing changes.
      PathNavigator pathNavigator = PathNavigator.findIn(getActivity().getSupportFragmentManager());
      if (pathNavigator != null) {
         pathNavigator.setListener(null);
      }
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_main, container, false);
   }

   @Override
   public void onDestroy() {
      // Cancelling alone may still let a finished result be delivered, so the callback is also
      // nulled; onPostExecute skips the adapter update when the callback is null.
      if (loadTask != null) {
         loadTask.cancel(true);
         loadTask.callback = null;
      }
      super.onDestroy();
   }

   @Override
   public void onStart() {
      super.onStart();
      // Each start replaces any earlier load, so returning to the screen refreshes space figures
      // and an older task cannot overwrite newer results.
      if (loadTask != null) {
         loadTask.cancel(true);
         loadTask.callback = null;
      }
      // Without storage permission no task runs and the adapter keeps whatever list it already
      // had.
      if (getContext() != null && PermissionUtils.hasStoragePermission(requireContext())) {
         Context context = getContext();
         LoadStorageTask task = new LoadStorageTask();
         // The application context is stored so the background task does not hold on to the
         // activity's context.
         task.context = context.getApplicationContext();
         loadTask = task;
         // onPostExecute casts this callback to ManagerCallback, so any other LoadCallback type
         // here would fail with a ClassCastException.
         task.callback = new ManagerCallback(this);
         AppRuntime.executeTask(task, new Void[0]);
      }
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.storageList);

      getContext();
      GridLayoutManager layoutManager = new GridLayoutManager(4);
      // The lookup object is built with this fragment and assigned to the layout manager before
      // the layout manager is attached to the RecyclerView.
      layoutManager.K = new DownloadedListFragment(this);
      recyclerView.setLayoutManager(layoutManager);

      En.e_2 adapter = new En.e_2();
      this.adapter = adapter;

      StorageItemBinder storageBinder = new StorageItemBinder();
      StorageActionListener listener = this.listener;
      storageBinder.listener = listener;
      // Volumes and categories share one list, so each item class needs its own binder before the
      // adapter receives data.
      adapter.d(TaskProgress.class, storageBinder);

      CategoryItemBinder itemBinder = new CategoryItemBinder();
      itemBinder.listener = listener;
      adapter.d(CategoryItem.class, itemBinder);

      // The adapter is attached before any data arrives; the list is filled only when the load
      // task finishes.
      recyclerView.setAdapter(adapter);
   }

   public interface StorageActionListener {
   }

   public static final class LoadStorageTask extends AsyncTask<Void, Void, List<Object>> {

      @SuppressLint("StaticFieldLeak")
      public Context context;
      public LoadCallback callback;

      /**
       * Runs off the main thread and builds a mixed list: one TaskProgress per storage path, then
       * the category tiles. That order decides the grid layout, with volumes first.
       */
      @Override
      public List<Object> doInBackground(Void... voids) {
         List<Object> items = new ArrayList<>();
         List<TaskProgress> actionItems = new ArrayList<>();
         Context context = this.context;
         List<String> cloudDirs = StorageUtils.getStoragePaths(context);
         // A null or empty path list yields no volume items, but the category tiles are still
         // added.
         if (!CollectionUtils2.isEmpty(cloudDirs))
            for (String path : cloudDirs) {
               FileUtils.StorageInfo info = FileUtils.getStorageInfo(path);
               TaskProgress item = new TaskProgress();
               item.path = path;
               int storageType = StorageUtils.getStorageType(path);
               item.storageType = storageType;
               item.title = StorageUtils.getStorageName(storageType, context);
               item.totalSpace = info.totalSpace;
               // Used space is derived from total minus usable. For example, 64 GB total with 16
               // GB usable gives 48 GB used.
               item.usedSpace = info.totalSpace - info.usableSpace;
               actionItems.add(item);
            }
         items.addAll(actionItems);

         // The tiles are built in a fixed order, and their type values (1 to 8) pick icons and
         // colours in CategoryItemBinder.
         List<CategoryItem> categoryItems = new ArrayList<>();
         { // Заполнение из ресурса.
            CategoryItem item;

            item = new CategoryItem();
            item.title = context.getString(R.string.audio);
            item.order = 0;
            item.type = 1;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.category_compressed);
            item.order = 1;
            item.type = 2;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.document);
            item.order = 2;
            item.type = 3;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.category_downloads);
            item.order = 3;
            item.type = 4;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.category_image);
            item.order = 4;
            item.type = 5;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.category_msg_video);
            item.order = 5;
            item.type = 6;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.category_other);
            item.order = 6;
            item.type = 7;
            categoryItems.add(item);

            item = new CategoryItem();
            item.title = context.getString(R.string.vault);
            // The vault tile is the only one with order -1, while the others run from 0 to 6; the
            // list itself still places it last.
            item.order = -1;
            item.type = 8;
            categoryItems.add(item);
         }
         items.addAll(categoryItems);

         return items;
      }

      @Override
      public void onPostExecute(List<Object> items) {
         LoadCallback callback = this.callback;
         if (callback != null) {
            ManagerCallback pathCallback = (ManagerCallback) callback;
            // The adapter is reached through the callback's manager field rather than through a
            // fragment reference held by the task.
            En.e_2 adapter = pathCallback.manager.adapter;
            adapter.i = items;
            // A full-data refresh is used because the whole list is replaced, not edited.
            pathCallback.manager.adapter.notifyDataSetChanged();
         }
      }

      @Override
      public void onPreExecute() {
      }
   }

   public interface LoadCallback {
   }


   public final class StorageItemBinder extends En.c_2 {

      public StorageActionListener listener;

      /**
       * Fills one volume row: title, used-space percentage, settings button visibility and an icon
       * chosen by storage type.
       */
      @Override
      public void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
         StorageViewHolder viewHolder = (StorageViewHolder) holder;
         TaskProgress actionItem = (TaskProgress) item;

         {
            View itemView = viewHolder.itemView;
            // The background is set on every bind, because recycled views may have been bound
            // before.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bg_level4));
         }
         // Заполнение полей.
         String titleStr = actionItem.title;
         viewHolder.titleView.setText(titleStr);
         // If totalSpace is zero or negative, the percentage is 0, which avoids dividing by zero.
         // For example, 48000 used of 64000 total gives 4800000 / 64000 = 75.
         int percent = actionItem.totalSpace > 0 ? (int) (actionItem.usedSpace * 100L / actionItem.totalSpace) : 0;
         viewHolder.progressBar.setProgress(percent);

         // Only storage type 1 shows the settings button; every other type hides it with GONE, so
         // it takes no space.
         int settingsVisibility = actionItem.storageType == 1 ? View.VISIBLE : View.GONE;
         viewHolder.settingsButton.setVisibility(settingsVisibility);

         // Заполнение иконки.
         int iconRes;
         // Type 1 gets the SD card icon and type 3 gets the USB icon. Any other type, including
         // unknown ones, falls back to the hard-drive icon.
         switch (actionItem.storageType) {
            case 1:
               iconRes = R.drawable.sd_storage_24px;
               break;
            case 3:
               iconRes = R.drawable.usb_24px;
               break;
            default:
               iconRes = R.drawable.hard_drive_24px;
         }

         int iconColor = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.icon_default);

         final ImageView iconView = viewHolder.iconView;
         iconView.setColorFilter(iconColor);

         iconView.setImageResource(iconRes);
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder b(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
         View itemView = inflater.inflate(R.layout.item_main, parent, false);
         return new StorageViewHolder(itemView);
      }

      public final class StorageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

         public final TextView titleView;
         public final ImageView iconView;
         public final NumberProgressBar progressBar;
         public final ImageButton settingsButton;

         /**
          * Both the whole row and the settings button send clicks to this holder; onClick tells
          * them apart by view id.
          */
         public StorageViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.storage_cloud_title);
            iconView = (ImageView) itemView.findViewById(R.id.storage_cloud_icon);
            progressBar = (NumberProgressBar) itemView.findViewById(R.id.storage_cloud_progress);

            settingsButton = (ImageButton) itemView.findViewById(R.id.storage_settings_button);
            settingsButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
         }

         @Override
         public void onClick(View view) {
            if (listener == null) return;

            if (view.getId() == R.id.storage_settings_button) {
               // Открытие системных настроек хранилища.
               try {
                  Context context = HomeFragment.this.getContext();
                  if (context != null) {
                     // Opens the system internal storage settings screen via its intent action; a
                     // device with no matching screen throws ActivityNotFoundException, which is
                     // logged instead of crashing.
                     context.startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
                  }
               } catch (ActivityNotFoundException e) {
                  LOG.d(null, e);
               }
            } else {
               En.e_2 adapter = StorageItemBinder.this.a;
               // The binder must already be attached to an adapter, which onViewCreated does; a
               // click before that is treated as a programming error.
               if (adapter == null) {
                  throw new IllegalStateException("ItemViewBinder " + StorageItemBinder.this
                          + " not attached to MultiTypeAdapter. You should not call the method before registering the binder.");
               }
               int position = getAdapterPosition();
               // A holder that is no longer bound to a position, such as during removal, returns
               // NO_POSITION, and the click is ignored.
               if (position == RecyclerView.NO_POSITION) return;
               // The cast relies on this binder only ever binding TaskProgress items, so the item
               // at the holder's own position is a volume.
               TaskProgress actionItem = (TaskProgress) adapter.i.get(position);
               FragmentActivity activity = HomeFragment.this.getActivity();
               if (activity instanceof FileExplorerMainActivity) {
                  FileExplorerMainActivity mainActivity = (FileExplorerMainActivity) activity;
                  String path = actionItem.path;
                  String title = actionItem.title;
                  if (TextUtils.isEmpty(path)) {
                     FileExplorerMainActivity.LOG.d("Path is empty", null);
                  } else {
                     // The path is resolved against the activity to obtain the open mode that is
                     // passed on to the file list.
                     PathInfo pathInfo = new PathInfo(CloudProvider.UNKNOWN, path);
                     pathInfo.resolve(mainActivity);
                     CloudProvider openMode = pathInfo.openMode;
                     // Path and root path are both set to the volume path, so the new listing
                     // starts at the volume's root.
                     Bundle bundle = BundleUtils.bundleOf("path", path, "root_path", path);
                     bundle.putString("open_mode", openMode.toString());
                     bundle.putString("title", title);
                     bundle.putInt("user_mode", 1);
                     FileListFragment fragment = new FileListFragment();
                     fragment.setArguments(bundle);
                     // Nothing opens when the host is not a FileExplorerMainActivity.
                     mainActivity.openFragment(fragment);
                  }
               }
            }
         }
      }
   }

   /**
    * Plain data for one category tile; type selects the icons and colours and order records the
    * position value given in LoadStorageTask.
    */
   public static final class CategoryItem {
      public String title;
      public int type;
      public int order;
   }

   public static final class CategoryItemBinder extends En.c_2 {

      public StorageActionListener listener;

      /**
       * Binds a tile in two passes: the main icon uses one shared colour, then a second image gets
       * a type-specific tint.
       */
      @Override
      public void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
         CategoryItemBinder.CategoryViewHolder viewHolder = (CategoryItemBinder.CategoryViewHolder) holder;
         CategoryItem actionItem = (CategoryItem) item;

         // Заполнение полей.
         {
            String titleStr = actionItem.title;
            viewHolder.titleView.setText(titleStr);
            // Заполнение иконки.
            int iconRes;
            switch (actionItem.type) {
               case 1: iconRes = R.drawable.ic_audio; break;
               case 2: iconRes = R.drawable.ic_packed; break;
               case 3: iconRes = R.drawable.ic_document_cx; break;
               case 4: iconRes = R.drawable.ic_other_download; break;
               case 5: iconRes = R.drawable.ic_picture_cx; break;
               case 6: iconRes = R.drawable.ic_video; break;
               case 7: iconRes = R.drawable.ic_other; break;
               case 8: iconRes = R.drawable.ic_vault_category; break;
               // A type outside 1 to 8 still gets an icon.
               default: iconRes = R.drawable.ic_uncategory_cx; break;
            }
            int iconColor = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.icon_category);
            final ImageView iconView = viewHolder.iconView;
            iconView.setColorFilter(iconColor);

            iconView.setImageResource(iconRes);
         }
         // Заполнение цветной части иконки.
         {
            int iconColorRes;
            // Only downloads, video, other and vault (types 4, 6, 7, 8) get a distinct accent; the
            // rest are tinted with the background colour bg_level4.
            switch (actionItem.type) {
               case 4: iconColorRes = R.color.icon_category_second_download; break;
               case 6: iconColorRes = R.color.icon_category_second_video; break;
               case 7: iconColorRes = R.color.icon_category_second_help; break;
               case 8: iconColorRes = R.color.icon_category_second_vault; break;
               default: iconColorRes = R.color.bg_level4;
            }
            int iconColor = ContextCompat.getColor(viewHolder.itemView.getContext(), iconColorRes);
            final ImageView iconColorView = viewHolder.typeIconView;
            iconColorView.setColorFilter(iconColor);
         }
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder b(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
         View itemView = inflater.inflate(R.layout.item_tool, parent, false);
         return new CategoryItemBinder.CategoryViewHolder(itemView);
      }

      public final class CategoryViewHolder extends RecyclerView.ViewHolder {

         public final ImageView iconView;
         public final ImageView typeIconView;
         public final TextView titleView;

         public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.storage_cloud_icon);
            typeIconView = (ImageView) itemView.findViewById(R.id.storage_cloud_quota_icon);
            titleView = (TextView) itemView.findViewById(2131365217);
            // Each tile's click goes to a HolderClickListener built with this holder and the value
            // 5.
            itemView.setOnClickListener(new HolderClickListener(this, 5));
         }
      }
   }
}
