/*
 * Lets the user pick a destination folder for a copy or move, starting from a list of storage
 * roots and opening one folder at a time. onCreateView reads the action and selected items from
 * the arguments, builds the root rows and calls resetToRoot. Tapping a folder row calls
 * loadDirectory, which starts a background sorted listing whose listener swaps the adapter's items
 * and reveals the path and navigation controls. The loading flag and the single loadTask field are
 * shared by the row click handler, the load listener and onDestroy. A replaced or destroyed
 * listing has its listener detached before anything else happens.
 */
package app.appslist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.R;
import com.jalnolin.adapters.data.IconDataParcelable;
import com.jalnolin.adapters.data.LayoutElement;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cloudsync.FileItemConverter;
import app.cloudsync.SortedLoadTask;
import app.collections.CollectionUtils2;
import androidx.core.content.ContextCompat;
import app.core.AppRuntime;
import app.dialog.click.ClickHandler;
import app.fileexplorer.PathCallback;
import app.fileexplorer.PreferenceHelper;
import app.fileexplorer.StorageUtils;
import adapters.SelectableListAdapter;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.prefs.DisplayModePrefs;
import androidx.core.util.Pair;
import app.vault.transfer.CloudProvider;
import io.bidmachine.media3.exoplayer.j_2;

/**
 * Create this dialog through newInstance, because onCreateView reads its arguments bundle
 * directly.
 */
public class FolderPickerDialog extends ThemedDialogBuilder {

    /**
     * Holds the listing that is running or last ran. Each loadDirectory call replaces it, after
     * cancelling the old one and detaching its listener.
     */
    public FileItemConverter loadTask;
    /**
     * Holds the sentinel "root_directory" while the storage-root list is shown. Otherwise it is
     * the folder whose listing was last applied, so a cancelled load leaves it on the previous
     * folder.
     */
    public String currentPath = "root_directory";
    /**
     * Set in onAttach to the host activity when that activity implements PathCallback; it stays
     * null otherwise.
     */
    public PathCallback callback;
    public View emptyView;
    public ImageView backIcon;
    public ImageView homeIcon;
    public TextView pathText;
    public TextView selectButton;
    public View bottomBar;
    /**
     * 1 means copy and 2 means move. It picks the title, and any other value makes onCreateView
     * throw.
     */
    public int action;
    /**
     * The items being copied or moved, taken from the arguments as given.
     */
    public ArrayList selectedElements;
    /**
     * True from the start of a listing until its result is applied. Row clicks are ignored while
     * it is set, so a second folder tap cannot start a competing load.
     */
    public volatile boolean loading = false;
    public FileListAdapter adapter;
    /**
     * Storage roots built once in onCreateView and reused by every resetToRoot call.
     */
    public ArrayList<LayoutElement> rootElements = new ArrayList<>();

    /**
     * Packs the action and the selection into the arguments bundle; for example, newInstance(2,
     * items) yields a dialog titled move_to.
     */
    public static FolderPickerDialog newInstance(int targetAction, @NonNull ArrayList<LayoutElement> selected) {
        Bundle args = new Bundle();
        FolderPickerDialog fragment = new FolderPickerDialog();
        args.putInt("action", targetAction);
        args.putParcelableArrayList("selected_layout_elements", selected);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Given to the adapter as its click listener; ItemViewHolder.onClick casts it back to reach
     * this dialog.
     */
    public final j_2 adapterClickHandler = new j_2(this, 3);

    /**
     * One shared listener for the back, home, select and cancel buttons.
     */
    public final ClickHandler clickHandler = new ClickHandler(this, 28);

    /**
     * Starts a background listing of path. It returns at once when the dialog has no context, such
     * as after it has been detached.
     */
    public final void loadDirectory(String path) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // The earlier listing is cancelled and its listener detached first, so its result cannot
        // overwrite the folder about to load.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
            loading = false;
        }
        // The sort order is read again from preferences on every load, so a changed setting
        // applies to the next folder opened.
        int sortMode = DisplayModePrefs.getSortMode(ctx);
        loadTask = new FileItemConverter(ctx, path, CloudProvider.FILE, sortMode, false);
        loading = true;
        loadTask.listener = new SortedLoadTask.LoadListener() {
            @Override
            public final void onLoaded(Pair<CloudProvider, List<LayoutElement>> result) {
                // The new folder becomes current only when its listing arrives. The path label,
                // the item list and the hidden controls all update together here.
                String currentPath = path;
                FolderPickerDialog.this.currentPath = currentPath;
                FolderPickerDialog.this.pathText.setText(currentPath);
                adapter.items = result.second;
                adapter.notifyDataSetChanged();
                loading = false;
                // resetToRoot hides these four views at the storage-root level, and they are shown
                // again for any real folder.
                FolderPickerDialog.this.homeIcon.setVisibility(View.VISIBLE);
                FolderPickerDialog.this.backIcon.setVisibility(View.VISIBLE);
                FolderPickerDialog.this.bottomBar.setVisibility(View.VISIBLE);
                FolderPickerDialog.this.selectButton.setVisibility(View.VISIBLE);
            }
        };
        // Handed to AppRuntime.execute with an empty parameter array, because the path already
        // went to the constructor.
        AppRuntime.execute(loadTask, new Void[0]);
    }

    /**
     * Switches back to the storage-root rows without loading anything. With no folder current, the
     * label is cleared and back, home, select and the bottom bar are hidden.
     */
    public final void resetToRoot() {
        currentPath = "root_directory";

        adapter.items = rootElements;
        adapter.notifyDataSetChanged();
        pathText.setText("");
        homeIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        selectButton.setVisibility(View.GONE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PathCallback leaves callback null.
        if (context instanceof PathCallback) {
            callback = (PathCallback) context;
        }
    }

    @Override
    public final void onDestroy() {
        // Detaching the listener stops a listing that finishes later from touching the views of a
        // destroyed dialog.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.picker_folder_dialog, container, false);

        Bundle args = this.getArguments();
        // Defaults to 1 (copy) when the key is absent.
        this.action = args.getInt("action", 1);
        this.selectedElements = args.getParcelableArrayList("selected_layout_elements");


        emptyView = root.findViewById(R.id.empty_view);

        bottomBar = root.findViewById(R.id.bottom_bar);

        backIcon = root.findViewById(R.id.back);
        homeIcon = root.findViewById(R.id.home);
        pathText = root.findViewById(R.id.path);
        backIcon.setOnClickListener(clickHandler);
        homeIcon.setOnClickListener(clickHandler);

        selectButton = root.findViewById(R.id.select);
        selectButton.setOnClickListener(clickHandler);

        TextView cancelButton = root.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(clickHandler);

        TextView titleView = root.findViewById(R.id.title);
        String titleText;
        // Action 1 shows copy_to and action 2 shows move_to; any other value fails at once with
        // IllegalArgumentException.
        switch (action) {
            case 1:
                titleText = this.getContext().getString(R.string.copy_to);
                break;
            case 2:
                titleText = this.getContext().getString(R.string.move_to);
                break;
            default:
                throw new IllegalArgumentException("Unknown action: " + action);
        }
        titleView.setText(titleText);

        ThinkRecyclerView fileListView = root.findViewById(R.id.file_list);
        Context ctx = root.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        fileListView.setLayoutManager(layoutManager);
        // The adapter starts empty; resetToRoot below fills it, and each completed listing
        // replaces its items.
        adapter = new FileListAdapter();
        adapter.clickListener = adapterClickHandler;
        fileListView.setAdapter(adapter);

        Context ctx2 = this.getContext();
        ArrayList<LayoutElement> myRootElements = new ArrayList<LayoutElement>();
        // Each storage path becomes one root row, named after its storage type and carrying the
        // path's modification time and length. When isEmpty reports the path list empty, no root
        // rows are added.
        ArrayList<String> paths = StorageUtils.getStoragePaths(this.getContext());
        if (!CollectionUtils2.isEmpty(paths)) {
            for (String path : paths) {
                String name = StorageUtils.getStorageName(StorageUtils.getStorageType(path), ctx2);
                File file = new File(path);

                LayoutElement element = new LayoutElement(name, path, file.lastModified(), file.length(), 0, true, true, CloudProvider.FILE);
                myRootElements.add(element);
            }
        }

        this.rootElements = myRootElements;

        // Shows the root rows and hides the folder-level controls before the view is returned.
        resetToRoot();
        fileListView.setEmptyView(emptyView);

        return root;
    }

    /**
     * List adapter for picker rows, keyed by path. Folders are enabled and tinted; all other
     * entries are shown disabled.
     */
    public static final class FileListAdapter extends SelectableListAdapter<LayoutElement> {

        public FileListAdapter.OnItemClickListener clickListener;

        /**
         * Sets the icon from iconData: type 1 uses loadingImage and any other type uses image.
         * Null iconData leaves the view as it was.
         */
        public static void bindIcon(FileListAdapter.ItemViewHolder holderItem, LayoutElement e) {

                IconDataParcelable iconData = e.iconData;
                if (iconData == null) {
                    return;
                }
                if (iconData.type != 1) {
                    holderItem.iconView.setImageResource(iconData.image);
                } else {
                    holderItem.iconView.setImageResource(iconData.loadingImage);
                }
        }

        /**
         * Every row uses the same view type, so createContentViewHolder ignores viewType.
         */
        @Override
        public final int getContentViewType(int position) {
            return 0;
        }

        @Override
        public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            FileListAdapter.ItemViewHolder holderItem = (FileListAdapter.ItemViewHolder) holder;
            LayoutElement e = this.getItem(position);
            // Only folders are enabled and tinted. Files stay visible but disabled, which matches
            // the isDirectory check in onClick.
            if (e.isDirectory) {
                holderItem.iconView.setColorFilter(ContextCompat.getColor(holderItem.itemView.getContext(), R.color.about_theme_color));
                holderItem.itemView.setEnabled(true);
            } else {
                holderItem.iconView.setColorFilter(null);
                holderItem.itemView.setEnabled(false);
            }

            holderItem.nameText.setText(e.title);

            Logger2 log = StorageUtils.LOG;
            // Hidden entries (leading dot) are drawn dimmed
            float alpha = !TextUtils.isEmpty(e.title) && e.title.startsWith(".") ? 0.3F : 1.0F;
            ImageView iconView = holderItem.iconView;
            iconView.setAlpha(alpha);
            // Folders always get the folder drawable and hide the badge.
            if (e.isDirectory) {
                iconView.setImageResource(R.drawable.ic_picker_folder);
                if (holderItem.extraIcon != null) {
                    holderItem.extraIcon.setVisibility(View.GONE);
                }
            } else {
                int contentType = e.fileType;
                IconDataParcelable iconData = e.iconData;

                // Types 8 and 14 load a thumbnail from iconData.path when "showThumbs" is on; null
                // iconData shows the type's placeholder icon.
                switch (contentType) {
                    case 8:
                        if (iconData == null) {
                            // Clearing first cancels any thumbnail request still pending for this
                            // recycled view, so that request cannot replace the placeholder later.
                            com.bumptech.glide.Glide.with(holderItem.itemView.getContext()).clear(iconView);
                            iconView.setImageResource(R.drawable.ic_picker_image);
                            break;
                        }
                        // With thumbnails on, the image at iconData.path is center-cropped, and
                        // the placeholder is shown while it loads or if it fails.
                        if (PreferenceHelper.getBoolean("showThumbs")) {
                            com.bumptech.glide.Glide.with(holderItem.itemView.getContext())
                                    .load(iconData.path).placeholder(R.drawable.ic_picker_image).error(R.drawable.ic_picker_image).centerCrop().into(iconView);
                        } else {
                            bindIcon(holderItem, e);
                        }
                        break;
                    case 14:
                        if (iconData == null) {
                            com.bumptech.glide.Glide.with(holderItem.itemView.getContext()).clear(iconView);
                            iconView.setImageResource(R.drawable.ic_picker_video);
                            break;
                        }
                        if (PreferenceHelper.getBoolean("showThumbs")) {
                            com.bumptech.glide.Glide.with(holderItem.itemView.getContext())
                                    .load(iconData.path).placeholder(R.drawable.ic_picker_video).error(R.drawable.ic_picker_video).centerCrop().into(iconView);
                        } else {
                            bindIcon(holderItem, e);
                        }
                        break;
                    default:
                        // Other types show iconData's static icon when iconData is present.
                        if (iconData != null) {
                            bindIcon(holderItem, e);
                        }
                }

                ImageView extrasIcon = holderItem.extraIcon;
                if (extrasIcon != null) {
                    // The badge shows only for type 14: a type 14 row shows it and a type 8 row
                    // hides it.
                    extrasIcon.setVisibility(contentType == 14 ? View.VISIBLE : View.GONE);
                    extrasIcon.setImageResource(R.drawable.ic_picker_video_badge);
                }

            }

        }

        @Override
        public final RecyclerView.ViewHolder createContentViewHolder(int viewType, ViewGroup parent) {
            // Every row uses the file_picker_item layout, and its holder looks up the title, the
            // icon and the optional extra_icon.
            View itemView = MediaCallbackAdapter.inflateView(parent, R.layout.file_picker_item, parent, false);
            return new FileListAdapter.ItemViewHolder(itemView);
        }

        @Override
        public final String getKey(LayoutElement item) {
            // The item's path is its selection key, so two entries with the same path share one
            // key.
            return (item).path;
        }



        /**
         * Row holder that registers itself as its row's click listener.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView nameText;
            public final ImageView iconView;
            public final ImageView extraIcon;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.nameText = itemView.findViewById(R.id.title);
                this.iconView = itemView.findViewById(R.id.icon);
                // This is null when the layout has no extra_icon view, which is why the bind code
                // checks it before use.
                this.extraIcon = itemView.findViewById(R.id.extra_icon);
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                if (FileListAdapter.this.clickListener != null) {
                    // The dialog is reached by casting the listener. A folder row then starts
                    // loading its path unless a listing is already running; file rows and clicks
                    // during a load do nothing.
                    int position = this.getAdapterPosition();
                    FileListAdapter owner = FileListAdapter.this;
                    FileListAdapter.OnItemClickListener listener = owner.clickListener;
                    LayoutElement item = owner.getItem(position);
                    FolderPickerDialog dialog = (FolderPickerDialog) ((j_2) listener).b;
                    if (!dialog.loading && item.isDirectory) {
                        dialog.loadDirectory(item.path);
                    }
                }
            }
        }

        /**
         * Marker type with no methods; the click handling works through the concrete listener
         * instance instead.
         */
        public interface OnItemClickListener {
        }
    }
}
