/*
 * Home screen of the file explorer: a four-column grid with one full-width card per storage volume
 * showing used space, followed by eight shortcut tiles. On each onStart with storage permission, a
 * LoadStorageTask builds the item list in the background, and onPostExecute hands it to the
 * fragment's MultiTypeAdapter through StorageLoadCallback. The adapter renders TransferProgress
 * items with StorageBinder and ShortcutItem items with ShortcutBinder, and both binders reach the
 * fragment through the shared ClickHandler. TransferProgress serves as a volume record:
 * currentFile is the root path, percent the storage type, totalBytes the capacity and
 * transferredBytes the used space.
 */
package app.movecopy;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;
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

import app.async.BundleBuilder;
import app.collections.CollectionUtils2;
import androidx.core.content.ContextCompat;
import app.vault.transfer.CloudProvider;
import app.fileops.StoragePermissionHelper;
import app.fileops.StorageUtils;
import app.fileops.TransferProgress;
import app.lifecycle2.Logger2;
import files.FileEntry;
import app.file2.FileUtils;
import app.util.TaskUtils;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.jalnolin.ui.views.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class HomeFragment extends AbstractTitledFragment {

    /**
     * Shared with the storage view holder, which logs through it when the settings screen cannot
     * be opened.
     */
    public static final Logger2 logger = new Logger2("HomeFragment");

    /**
     * Created in onViewCreated; both the load result and HomeSpanSizeLookup read this instance.
     */
    public MultiTypeAdapter adapter;

    /**
     * The elapsedRealtime, in milliseconds, of the press that last showed the exit toast; it
     * starts at 0.
     */
    public long lastBackPressTime;

    /**
     * A single handler instance is given to both binders.
     */
    public final ClickHandler handler = new ClickHandler(this);
    /**
     * The load started by the latest onStart; it is cancelled on the next onStart and in
     * onDestroy.
     */
    public LoadStorageTask loadTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof FileExplorerMainActivity) {
            final FileExplorerMainActivity mainActivity = (FileExplorerMainActivity) getActivity();
            final String title = getString(R.string.home);
            Toolbar toolbar = mainActivity.toolbar;
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
        }
        MoveAndCopyFragment moveAndCopyFragment = MoveAndCopyFragment.find(getActivity().getSupportFragmentManager());
        if (moveAndCopyFragment != null) {
            moveAndCopyFragment.setDestPath(null);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
        }
        if (getContext() != null && StoragePermissionHelper.hasStoragePermission(requireContext())) {
            Context context = getContext();
            loadTask = new LoadStorageTask();
            // The task keeps only the application context, not the activity.
            loadTask.appContext = context.getApplicationContext();
            loadTask.listener = new StorageLoadCallback(this);
            TaskUtils.executeParallel(loadTask, new Void[0]);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(io.bidmachine.R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        MultiTypeAdapter a = new MultiTypeAdapter();
        adapter = a;
        StorageBinder storageBinder = new StorageBinder();
        storageBinder.handler = handler;
        // Items are matched to binders by class, so each item type in the loaded list needs a
        // registration here.
        a.register(TransferProgress.class, storageBinder);
        ShortcutBinder shortcutBinder = new ShortcutBinder();
        shortcutBinder.handler = handler;
        adapter.register(ShortcutItem.class, shortcutBinder);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void refreshContent() {
        final long now = SystemClock.elapsedRealtime();
        if (now - lastBackPressTime > 5000L) {
            // The timestamp changes only when the toast shows, so the window always counts from
            // the first press.
            lastBackPressTime = now;
            Toast.makeText(getContext(),
                    R.string.th_toast_press_again_to_exit,
                    Toast.LENGTH_SHORT).show();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof FileExplorerMainActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Gives the item binders access to the fragment that shows them.
     */
    public static final class ClickHandler {

        public final HomeFragment fragment;

        ClickHandler(HomeFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * A shortcut tile: label is the text shown, type (1 to 8) picks the icon and background, and
     * position is 0 to 6 for the first seven tiles and -1 for the last.
     */
    public static final class ShortcutItem {

        public String label;

        public int type;

        public int position;
    }

    /**
     * Binds a volume card with its name, a used-space bar, an icon chosen by storage type, and a
     * detail button shown only for type 1.
     */
    public static final class StorageBinder extends ItemViewBinder<TransferProgress, StorageBinder.StorageViewHolder> {

        public ClickHandler handler;

        @NonNull
        @Override
        public final StorageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            final View v = inflater.inflate(R.layout.item_storage, parent, false);
            return new StorageViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(@NonNull StorageViewHolder viewHolder, @NonNull TransferProgress information) {
            ImageView iconView = viewHolder.iconView;
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), io.bidmachine.R.color.colorPrimary));

            viewHolder.titleView.setText(information.name);
            // The percentage is computed in long arithmetic before the division. Example: 96 000
            // 000 000 used of 128 000 000 000 gives 9 600 000 000 000 / 128 000 000 000 = 75. A
            // capacity of 0 or less shows 0 instead of dividing by zero.
            viewHolder.progressBar.setProgress(information.totalBytes > 0 ? (int) (information.transferredBytes * 100L / information.totalBytes) : 0);
            // Only type 1 volumes show the button that opens the internal-storage settings.
            viewHolder.detailButton.setVisibility(information.percent == 1 ? View.VISIBLE : View.GONE);

            // icon by storage type
            int storageIconResId;
            // Type 1 gets the phone icon, type 3 the USB icon, and type 2 or any other value the
            // SD-card icon.
            switch (information.percent) {
                case 1:
                    storageIconResId = R.drawable.ic_phone_android_white_24dp;
                    break;
                case 2:
                    storageIconResId = R.drawable.ic_sd_storage_white_24dp;
                    break;
                case 3:
                    storageIconResId = R.drawable.ic_usb_white_24dp;
                    break;
                default:
                    storageIconResId = R.drawable.ic_sd_storage_white_24dp;
            }
            iconView.setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.text_light));
            iconView.setImageResource(storageIconResId);

        }

        /**
         * Both the detail button and the rest of the row send taps to onClick, which tells them
         * apart by view id.
         */
        public final class StorageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public final TextView titleView;
            public final ImageView iconView;
            public final NumberProgressBar progressBar;
            public final ImageButton detailButton;

            public StorageViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                iconView = itemView.findViewById(R.id.iv_icon);
                progressBar = itemView.findViewById(R.id.number_progress_bar);

                detailButton = itemView.findViewById(R.id.ib_storage_detail);
                detailButton.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            /**
             * The detail button opens the system internal-storage settings; a device without that
             * screen is logged instead of crashing. A tap anywhere else opens the volume in a
             * DirectoryFragment.
             */
            @Override
            public final void onClick(View v) {
                ClickHandler clickHandler = handler;
                if (clickHandler != null) {
                    if (v.getId() == R.id.ib_storage_detail) {
                        try {
                            Context context = clickHandler.fragment.getContext();
                            if (context != null) {
                                context.startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
                            }
                        } catch (ActivityNotFoundException e) {
                            // Not every device has the internal-storage settings screen, so a
                            // missing activity is only logged.
                            logger.d(null, e);
                        }
                    } else {
                        MultiTypeAdapter attachedAdapter = StorageBinder.this.getAdapter();
                        if (attachedAdapter == null) {
                            throw new IllegalStateException("ItemViewBinder " + StorageBinder.this
                                    + " not attached to MultiTypeAdapter. You should not call the method before registering the binder.");
                        }
                        int position = getAdapterPosition();
                        // A row that is being removed or is not yet laid out has no position, so
                        // the tap is ignored.
                        if (position == RecyclerView.NO_POSITION) return;
                        // Positions index the adapter's whole item list; this binder binds only
                        // TransferProgress rows, so the cast holds.
                        final TransferProgress info = (TransferProgress) attachedAdapter.getItems().get(position);
                        FragmentActivity activity = clickHandler.fragment.getActivity();
                        if (activity instanceof FileExplorerMainActivity) {
                            FileExplorerMainActivity mainActivity = (FileExplorerMainActivity) activity;
                            String path = info.currentFile;
                            String name = info.name;
                            // Without a root path there is nothing to open, so the tap is logged
                            // and dropped.
                            if (TextUtils.isEmpty(path)) {
                                FileExplorerMainActivity.logger.d("Path is empty", null);
                                return;
                            }
                            // The entry starts in UNKNOWN mode and is attached to the activity
                            // before its mode is read into open_mode.
                            FileEntry storagePath = new FileEntry(path, CloudProvider.UNKNOWN);
                            storagePath.attach(mainActivity);
                            CloudProvider mode = storagePath.mode;
                            // The volume root serves as both the start path and the root path, so
                            // the directory fragment opens at the top of that volume.
                            Bundle bundle = BundleBuilder.create("path", path, "root_path", path);
                            bundle.putString("open_mode", mode.toString());
                            bundle.putString("title", name);
                            bundle.putInt("user_mode", 1);
                            DirectoryFragment fragment = new DirectoryFragment();
                            fragment.setArguments(bundle);
                            mainActivity.showFragment(fragment);
                        }
                    }
                }
            }

        }
    }

    /**
     * Binds a shortcut tile. Example: type 3 gets the audio icon on the primary color, type 7 gets
     * the user-app icon on shortcut_user_app, and a type outside 1 to 8 gets the unknown icon on
     * the primary color.
     */
    public static final class ShortcutBinder extends ItemViewBinder<ShortcutItem, ShortcutBinder.ShortcutViewHolder> {

        public ClickHandler handler;

        @NonNull
        @Override
        public final ShortcutViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            final View v = inflater.inflate(R.layout.item_shortcut, parent, false);
            return new ShortcutViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(@NonNull ShortcutViewHolder viewHolder, @NonNull ShortcutItem item) {
            ImageView iconView = viewHolder.iconView;
            ImageView bgView = viewHolder.bgView;
            TextView nameView = viewHolder.nameView;

            nameView.setText(item.label);

            int iconResId;
            switch (item.type) {
                case 1:
                    iconResId = R.drawable.ic_vector_image_shortcut;
                    break;
                case 2:
                    iconResId = R.drawable.ic_vector_video_shortcut;
                    break;
                case 3:
                    iconResId = R.drawable.ic_vector_audio_shortcut;
                    break;
                case 4:
                    iconResId = R.drawable.ic_vector_document;
                    break;
                case 5:
                    iconResId = R.drawable.ic_vector_archive;
                    break;
                case 6:
                    iconResId = R.drawable.ic_vector_download;
                    break;
                case 7:
                    iconResId = R.drawable.ic_vector_user_app;
                    break;
                case 8:
                    iconResId = R.drawable.ic_gv_logo_white;
                    break;
                default:
                    iconResId = R.drawable.ic_vector_unknown;
            }
            // The icon is tinted white on every bind, while the background image takes a per-type
            // tint below.
            iconView.setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), sg.bigo.ads.R.color.white));
            iconView.setImageResource(iconResId);

            int bgColor;
            // Types 5 to 8 have their own colors; types 1 to 4 and any other value use the primary
            // color.
            if (item.type == 5) {
                bgColor = R.color.shortcut_archive;
            } else if (item.type == 6) {
                bgColor = R.color.shortcut_download;
            } else if (item.type == 7) {
                bgColor = R.color.shortcut_user_app;
            } else if (item.type == 8) {
                bgColor = R.color.shortcut_gallery_vault;
            } else {
                bgColor = io.bidmachine.R.color.colorPrimary;
            }
            bgView.setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), bgColor));

        }

        /**
         * Holds the tile's views and a reference to its binder; the tap listener it installs is
         * handed this holder.
         */
        public final class ShortcutViewHolder extends RecyclerView.ViewHolder {

            public final ImageView iconView;
            public final ImageView bgView;
            public final TextView nameView;
            public final ShortcutBinder binder = ShortcutBinder.this;

            public ShortcutViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
                bgView = itemView.findViewById(R.id.iv_bg);
                nameView = itemView.findViewById(R.id.tv_shortcut_name);

                itemView.setOnClickListener(new app.security.ui.ClickHandler(this, 2));
            }

        }
    }

    /**
     * Builds the home item list off the main thread and hands it to the fragment through listener
     * in onPostExecute.
     */
    public static final class LoadStorageTask extends AsyncTask<Void, Void, List<Object>> {

        /**
         * Set before execution; doInBackground reads the volumes and string resources through it.
         */
        @SuppressLint("StaticFieldLeak")
        public Context appContext;
        public StorageLoadCallback listener;

        /**
         * Nothing needs preparing, because the list is replaced only when the result arrives.
         */
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final List<Object> doInBackground(Void... params) {
            final Context appContext = this.appContext;

            final List<Object> returnList = new ArrayList<>();

            // 存储空间
            final List<TransferProgress> storageItems = new ArrayList<>();

            // With no storage roots, only the eight shortcuts are returned.
            final ArrayList<String> storageRoots = StorageUtils.getStorageRoots(appContext);
            if (!CollectionUtils2.isEmpty(storageRoots)) {
                for (String storageRoot : storageRoots) {
                    final FileUtils.StorageInfo usb = FileUtils.getStorageInfo(storageRoot);
                    final TransferProgress item = new TransferProgress();
                    item.currentFile = storageRoot;
                    item.percent = StorageUtils.getStorageType(storageRoot);
                    item.name = StorageUtils.getStorageName(item.percent, appContext);
                    item.totalBytes = usb.totalSpace;
                    // Used space is capacity minus usable space. Example: a 128 GB volume with 32
                    // GB usable records 96 GB used, which the card shows as 75.
                    item.transferredBytes = usb.totalSpace - usb.usableSpace;
                    storageItems.add(item);
                }
            }
            returnList.addAll(storageItems);

            // 快捷方式
            final List<ShortcutItem> shortcutItems = new ArrayList<>();

            // The eight tiles are fixed, and their types 1 to 8 select icons and colors in
            // ShortcutBinder.
            final ShortcutItem shortcutItem1 = new ShortcutItem();
            shortcutItem1.label = appContext.getString(R.string.image);
            shortcutItem1.position = 0;
            shortcutItem1.type = 1;
            shortcutItems.add(shortcutItem1);

            final ShortcutItem shortcutItem2 = new ShortcutItem();
            shortcutItem2.label = appContext.getString(R.string.video);
            shortcutItem2.position = 1;
            shortcutItem2.type = 2;
            shortcutItems.add(shortcutItem2);

            final ShortcutItem shortcutItem3 = new ShortcutItem();
            shortcutItem3.label = appContext.getString(R.string.audio);
            shortcutItem3.position = 2;
            shortcutItem3.type = 3;
            shortcutItems.add(shortcutItem3);

            final ShortcutItem shortcutItem4 = new ShortcutItem();
            shortcutItem4.label = appContext.getString(R.string.document);
            shortcutItem4.position = 3;
            shortcutItem4.type = 4;
            shortcutItems.add(shortcutItem4);

            final ShortcutItem shortcutItem5 = new ShortcutItem();
            shortcutItem5.label = appContext.getString(R.string.archive);
            shortcutItem5.position = 4;
            shortcutItem5.type = 5;
            shortcutItems.add(shortcutItem5);

            final ShortcutItem shortcutItem6 = new ShortcutItem();
            shortcutItem6.label = appContext.getString(R.string.download);
            shortcutItem6.position = 5;
            shortcutItem6.type = 6;
            shortcutItems.add(shortcutItem6);

            final ShortcutItem shortcutItem7 = new ShortcutItem();
            shortcutItem7.label = appContext.getString(R.string.user_apps);
            shortcutItem7.position = 6;
            shortcutItem7.type = 7;
            shortcutItems.add(shortcutItem7);

            final ShortcutItem shortcutItem8 = new ShortcutItem();
            shortcutItem8.label = appContext.getString(R.string.gallery_vault);
            shortcutItem8.position = -1;
            shortcutItem8.type = 8;
            shortcutItems.add(shortcutItem8);

            returnList.addAll(shortcutItems);

            return returnList;
        }

        @Override
        public final void onPostExecute(List<Object> result) {
            final StorageLoadCallback listener = this.listener;
            if (listener != null) {
                HomeFragment f = listener.fragment;
                f.adapter.setItems(result);
                f.adapter.notifyDataSetChanged();
            }
        }
    }
}
