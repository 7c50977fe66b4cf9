/*
 * Lets the user choose a destination folder for a copy (action 1) or move (action 2) of the
 * parcelled selected elements. It opens at a root level listing one row per storage volume.
 * Tapping a directory row starts a FileItemConverter task that loads that folder's sorted entries
 * and, when it completes, shows them with the path, back, create-folder and OK controls.
 * resetToRoot returns to the volume list and hides those controls, and currentPath holds
 * "root_directory" whenever the root list is shown. A new load or onDestroy cancels the previous
 * task and detaches its listener, so only the latest request reports to the dialog.
 */
package app.movecopy;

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

import app.callback.FileActionClickListener;
import app.collections.CollectionUtils2;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import app.vault.transfer.CloudProvider;
import app.fileops.PathListListener;
import app.fileops.Prefs;
import app.fileops.SortPreferences;
import app.fileops.StorageUtils;
import app.listing.SelectableAdapter;
import app.cloudsync.FileItemConverter;
import app.cloudsync.SortedLoadTask;
import app.util.TaskUtils;
import com.bumptech.glide.Glide;
import com.jalnolin.adapters.data.IconDataParcelable;
import com.jalnolin.adapters.data.LayoutElement;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class DirectoryPickerDialog extends ThemedDialogBuilder {

    public DirectoryAdapter adapter;
    public TextView pathText;
    public FileItemConverter loadTask;
    public ImageView createFolderButton;
    public ImageView backButton;
    /**
     * Holds "root_directory" while the volume list is shown and the folder path once a load has
     * finished; it does not change when a load merely starts.
     */
    public String currentPath = "root_directory";
    /**
     * Set only in onAttach when the host context implements PathListListener; otherwise it stays
     * null and a selection reaches no one.
     */
    public PathListListener callback;
    public TextView okButton;
    public View verticalLine;

    /**
     * Read from the arguments in onCreateView: 1 selects the copy title, 2 the move title, and any
     * other value makes onCreateView throw.
     */
    public int action;

    /**
     * The elements being moved or copied, taken from the arguments and handed unchanged to the
     * callback together with the chosen path.
     */
    public ArrayList selectedElements;

    /**
     * Volume rows built once by initTitleView and shown again by each resetToRoot.
     */
    public ArrayList rootElements = new ArrayList<>();
    /**
     * One listener instance serves the back, create-folder, OK and cancel controls, and it is
     * given this dialog so it can act on it.
     */
    public final FileActionClickListener clickListener = new FileActionClickListener(this, 2);
    /**
     * Handed to the adapter so that row taps can reach this dialog.
     */
    public final DirectoryItemClickListener itemClickListener = new DirectoryItemClickListener(this);
    public View emptyView;


    /**
     * Stores the operation type and the elements in the fragment arguments, which Android restores
     * when it recreates the fragment, so onCreateView reads them from there rather than from
     * fields.
     */
    public static DirectoryPickerDialog newInstance(int opType, @NonNull ArrayList<LayoutElement> layoutElements) {
        Bundle args = new Bundle();
        DirectoryPickerDialog fragment = new DirectoryPickerDialog();
        args.putInt("action", opType);
        args.putParcelableArrayList("selected_layout_elements", layoutElements);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PathListListener) {
            callback = (PathListListener) context;
        }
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
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        View view = inflater.inflate(R.layout.dialog_view_choose_directory, container, false);

        Bundle args = getArguments();

        // A missing "action" argument falls back to 1, so the dialog then acts as a copy picker.
        action = args.getInt("action", 1);
        selectedElements = args.getParcelableArrayList("selected_layout_elements");

        emptyView = view.findViewById(R.id.empty_view);
        verticalLine = view.findViewById(R.id.v_vertical_line);
        backButton = view.findViewById(R.id.iv_back);
        createFolderButton = view.findViewById(R.id.iv_create_folder);
        pathText = view.findViewById(R.id.tv_directory_path);

        backButton.setOnClickListener(clickListener);
        createFolderButton.setOnClickListener(clickListener);

        okButton = view.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(clickListener);
        TextView cancelTextView = view.findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(clickListener);

        TextView titleTextView = view.findViewById(R.id.tv_title);
        int op = action;
        Context context = getContext();

        final String title;
        // Example: action 2 gives the move_to title, while action 3 reaches the default branch and
        // aborts view creation with an IllegalArgumentException.
        switch (op) {
            case 2:
                title = context.getString(R.string.move_to);
                break;
            case 1:
                title = context.getString(R.string.copy_to);
                break;
            default:
                throw new IllegalArgumentException(app.compat.Template.concat(op,
                        "Unknown action: "));
        }
        titleTextView.setText(title);

        Context ctx = view.getContext();
        ThinkRecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        DirectoryAdapter a = new DirectoryAdapter();
        adapter = a;
        a.itemClickListener = itemClickListener;
        recyclerView.setAdapter(adapter);
        // Must follow the adapter assignment above; it fills the root list and hides the
        // folder-only controls.
        initTitleView();
        recyclerView.setEmptyView(emptyView);
        return view;
    }

    /**
     * Turns each storage root into a LayoutElement that carries the volume's display name (derived
     * from its storage type), its path, its last-modified time and its length, then shows that
     * list. With no roots the list is empty and the recycler's empty view appears.
     */
    private void initTitleView() {
        Context context = getContext();
        ArrayList<LayoutElement> arrayList = new ArrayList<>();
        ArrayList<String> storageRoots = StorageUtils.getStorageRoots(getContext());
        if (!CollectionUtils2.isEmpty(storageRoots)) {
            for (String storageRoot : storageRoots) {
                int storageType = StorageUtils.getStorageType(storageRoot);
                String storageName = StorageUtils.getStorageName(storageType, context);
                File file = new File(storageRoot);
                long lastModified = file.lastModified();
                long size = file.length();
                LayoutElement layoutElement = new LayoutElement(storageName, storageRoot, lastModified, size, 0, true, true, CloudProvider.FILE);
                arrayList.add(layoutElement);
            }
        }
        // Replaces the list rather than appending to it, so a second call does not duplicate
        // volumes.
        rootElements = arrayList;
        resetToRoot();
    }

    /**
     * Starts an asynchronous listing of path; the list and controls change only when onLoaded
     * runs. Without an attached context it returns and nothing changes.
     */
    public final void loadDirectory(final String path) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // Only one task is kept: a quick second tap cancels the first load, so the older folder no
        // longer reports to this dialog.
        if (loadTask != null) {
            loadTask.cancel(true);
            // удаляем любые другие слушатели результата выполнения таска
            // достаточно того, который устанавливаем ниже
            loadTask.listener = null;
        }

        // The sort preference is read on every load, so a change takes effect at the next folder
        // opened.
        int sortType = SortPreferences.getSortOrder(context);
        // задаем таску данный контекст, путь, настройки сортировки и режим FILE
        loadTask = new FileItemConverter(context, path, CloudProvider.FILE, sortType, false);
        // вешаем слушатель завершения выполнения задачи
        loadTask.listener = new SortedLoadTask.LoadListener() {

            @Override
            public final void onLoaded(Pair<CloudProvider, List<LayoutElement>> result) {

                // Updating currentPath here rather than at the start keeps the previous path in
                // place while the load runs.
                currentPath = path;
                pathText.setText(currentPath);
                // The cast only retypes the result list for the adapter's item field; the adapter
                // then shows the task's own list object.
                List<Object> arrayList = (List<Object>) (List) result.second;
                DirectoryAdapter a = adapter;
                a.items = arrayList;
                a.notifyDataSetChanged();

                // These controls were hidden by resetToRoot and must be shown again once a folder,
                // not the volume list, is displayed.
                createFolderButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
            }
        };
        // All inputs went into the constructor, so the task gets an empty parameter array.
        TaskUtils.executeParallel(loadTask, new Void[0]);
    }

    /**
     * Shows the cached volume list, clears the path text and hides the back, create-folder,
     * divider and OK views, so OK cannot be pressed before a folder is open.
     */
    public final void resetToRoot() {
        this.currentPath = "root_directory";
        DirectoryAdapter a = adapter;
        a.items = rootElements;
        a.notifyDataSetChanged();
        pathText.setText("");
        createFolderButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        verticalLine.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
    }

    /**
     * Lists LayoutElement rows with a single view type and identifies each row by its path.
     */
    public static final class DirectoryAdapter extends SelectableAdapter<LayoutElement> {

        public DirectoryItemClickListener itemClickListener;

        /**
         * Shows a static icon from iconData: type 1 uses loadingImage, any other type uses image,
         * and null iconData leaves the view as it was. Example: iconData.type 0 whose image holds
         * a drawable id shows that drawable.
         */
        public static void bindIcon(@NonNull DirectoryViewHolder holder, LayoutElement item) {
            IconDataParcelable iconData = item.iconData;
            if (iconData == null) {
                return;
            }

            if (iconData.type != 1) {
                holder.iconView.setImageResource(iconData.image);
                return;
            }
            holder.iconView.setImageResource(iconData.loadingImage);
        }

        @Override
        public final int getItemViewType(int position) {
            return 0;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DirectoryViewHolder viewHolder = (DirectoryViewHolder) holder;
            LayoutElement item = (LayoutElement) getItem(position);
            boolean isDirectory = item.isDirectory;
            int mimeType = item.fileType;
            String title = item.title;
            IconDataParcelable iconData = item.iconData;

            // если это папка
            if (isDirectory) {
                // Folders get the primary-color tint and stay enabled, while files lose the tint
                // and are disabled; onClick also ignores files.
                viewHolder.iconView.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), io.bidmachine.R.color.colorPrimary));
                holder.itemView.setEnabled(true);
            } else {
                viewHolder.iconView.setColorFilter(null);
                holder.itemView.setEnabled(false);
            }

            TextView titleView = viewHolder.titleView;
            ImageView videoTypeView = viewHolder.videoTypeView;
            ImageView iconView = viewHolder.iconView;
            titleView.setText(title);
            // скрытые файлы (имя начинается с точки) показываем полупрозрачными
            float iconAlpha = (TextUtils.isEmpty(title) ? false : title.startsWith(".")) ? 0.3f : 1.0f;
            iconView.setAlpha(iconAlpha);
            // если это папка
            if (item.isDirectory) {
                // Clearing any Glide request left on a recycled view keeps a late thumbnail from
                // replacing the folder icon.
                Glide.with(holder.itemView.getContext()).clear(iconView);
                iconView.setImageResource(R.drawable.ic_vector_folder);
                // Folders never show the video badge, and the method returns before the badge code
                // at its end.
                if (videoTypeView != null) {
                    videoTypeView.setVisibility(View.GONE);
                }
                return;
            } else {
                // если это картинка, то задаем иконку
                if (mimeType == 8) {
                    // если настройки показа иконок активны, то загружаем иконку
                    if (iconData == null) {
                        // Without iconData a fixed image icon is shown, and clearing first stops
                        // an older Glide load from overwriting it.
                        Glide.with(holder.itemView.getContext()).clear(iconView);
                        iconView.setImageResource(R.drawable.ic_vector_image);
                    } else if (Prefs.getPref("showThumbs")) {
                        // Loads the thumbnail from iconData.path, cropped to the view, with the
                        // image drawable as both placeholder and error fallback.
                        Glide.with(holder.itemView.getContext()).load(iconData.path).placeholder(R.drawable.ic_vector_image).error(R.drawable.ic_vector_image).centerCrop().into(iconView);
                    } else {
                        // With thumbnails turned off, the static icon from iconData is used
                        // instead.
                        bindIcon(viewHolder, item);
                    }
                    // если видео, то задаем иконку
                } else if (mimeType == 14) {
                    // если настройки показа иконок активны, то загружаем иконку
                    if (iconData == null) {
                        Glide.with(holder.itemView.getContext()).clear(iconView);
                        iconView.setImageResource(R.drawable.ic_vector_video);
                    } else if (Prefs.getPref("showThumbs")) {
                        Glide.with(holder.itemView.getContext()).load(iconData.path).placeholder(R.drawable.ic_vector_video).error(R.drawable.ic_vector_video).centerCrop().into(iconView);
                    } else {
                        bindIcon(viewHolder, item);
                    }
                } else {
                    // For other file types the icon is set only when iconData is present.
                    if (iconData != null) {
                        bindIcon(viewHolder, item);
                    }
                }
            }
            // Only type 14 rows show the play badge, and only in layouts that contain the badge
            // view.
            if (videoTypeView != null) {
                videoTypeView.setVisibility(mimeType == 14 ? View.VISIBLE : View.GONE);
                videoTypeView.setImageResource(R.drawable.ic_play);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new DirectoryViewHolder(v);
        }

        @Override
        public final String getItemKey(Object item) {
            return ((LayoutElement) item).path;
        }

        /**
         * Holds the row's views and makes the whole row the click target.
         */
        public final class DirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public final TextView titleView;
            public final ImageView iconView;
            public final ImageView videoTypeView;


            public DirectoryViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                iconView = itemView.findViewById(R.id.iv_icon);
                videoTypeView = itemView.findViewById(R.id.iv_video_type);

                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    DirectoryItemClickListener listener = itemClickListener;
                    LayoutElement item = (LayoutElement) getItem(position);
                    DirectoryPickerDialog dialog = listener.dialog;
                    // открываем только папки
                    if (item.isDirectory) {
                        dialog.loadDirectory(item.path);
                    }
                }
            }
        }
    }
}
