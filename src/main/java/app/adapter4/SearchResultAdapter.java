/*
 * Binds VTFile search results. Each name is shown with its first case-insensitive match of keyword
 * colored, along with the file's on-disk size, its folder name and a thumbnail or type icon loaded
 * through Glide. items, keyword and context are plain fields set by the caller, and keyword and
 * context are used without null checks, so both must be set before rows bind. The more button gets
 * a ClickHandler built with the row's file, and the whole row gets a ClickHandler2 that reaches
 * the file through the holder.
 */
package app.adapter4;

import app.dialog.click.ClickHandler2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.ui.support.ClickHandler;
import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;
import com.belnorex.models.VTFile;

import java.io.File;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class SearchResultAdapter
        extends RecyclerView.Adapter {

    public static final Logger2 LOG = new Logger2("SearchResultAdapter");
    public List<VTFile> items;
    public SearchResultListener listener;
    public Context context;
    public String keyword;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder viewHolder
                = (SearchResultViewHolder) holder;

        // Rows are bound only while the list has entries, so get below has a file to return.
        if (items == null || items.isEmpty()) return;

        VTFile file = items.get(position);
        // Kept on the holder so the row click handler created in the constructor sees the file now
        // shown.
        viewHolder.file = file;

        SpannableString title = new SpannableString(file.name);
        String fileName = file.name;
        // The match is found in lowercased copies and its offsets are reused on the original name.
        // For example, the name "MyClip.mp4" with keyword "clip" gives startIndex 2 and endIndex
        // 6, so "Clip" is colored.
        int startIndex = fileName.toLowerCase()
                .indexOf(keyword.toLowerCase());
        // Without a match the name is shown without highlighting, and the rest of the row is
        // still bound.
        if (startIndex == -1) {
            LOG.debug("startIndex is -1, no such keyword", null);
        } else {
            // The span end is exclusive, so the colored range covers exactly keyword.length()
            // characters.
            int endIndex = startIndex + keyword.length();
            title.setSpan(new ForegroundColorSpan(
                    context.getColor(R.color.package_info_value_text)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.nameText.setText(title);

        // The size is read from disk at each bind. File.length returns 0 for a missing file.
        String sizeStr = UrlUtils
                .formatSize(1, new File(file.path).length());
        viewHolder.sizeText.setText(sizeStr);
        // The field named dateText shows the folder name here.
        viewHolder.dateText.setText(file.folderName);

        viewHolder.selectButton
                .setOnClickListener(new ClickHandler(2, this, file));

        // The video badge tests the path, while the thumbnail choice below tests the name.
        if (VaultFileUtils.isVideoFile(file.path)) {
            viewHolder.badge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }

        // Images and videos get a frame loaded from the path and cropped to fill. Other files get
        // a drawable chosen by name, centered inside. Both loads use the same drawable as
        // placeholder and error image.
        if (VaultFileUtils.isImageFile(file.name) ||
                VaultFileUtils.isVideoFile(file.name)) {
            Glide.with(context)
                    .load(file.path)
                    .priority(Priority.LOW)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.vt_ic_placeholder_video)
                    .error(R.drawable.vt_ic_placeholder_video)
                    .into(viewHolder.thumbnail);
        } else {
            int fileIconRes = VaultUtils
                    .getFileIconRes(file.name);
            Glide.with(context)
                    .load(fileIconRes)
                    .priority(Priority.LOW)
                    .centerInside()
                    .dontAnimate()
                    .placeholder(R.drawable.vt_ic_placeholder_video)
                    .error(R.drawable.vt_ic_placeholder_video)
                    .into(viewHolder.thumbnail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        View view = MediaCallbackAdapter
                .inflateView(parent, R.layout.item_vt_search_result, parent, false);
        return new SearchResultViewHolder(view);
    }

    public interface SearchResultListener {

    }

    public final class SearchResultViewHolder
            extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ImageView selectButton;
        public final TextView dateText;
        public final TextView nameText;
        public final TextView sizeText;
        public final RelativeLayout badge;
        /**
         * Lets handlers built with the holder reach the adapter.
         */
        public final SearchResultAdapter adapter = SearchResultAdapter.this;
        public VTFile file;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView
                    .findViewById(R.id.iv_icon_display_image);
            selectButton = itemView
                    .findViewById(R.id.img_more);
            dateText = itemView
                    .findViewById(R.id.tv_media_duration);
            nameText = itemView
                    .findViewById(R.id.tv_title);
            sizeText = itemView
                    .findViewById(R.id.tv_file_size);
            badge = itemView
                    .findViewById(R.id.rl_duration);
            // Registered once per holder, not per bind, so the handler finds the current file
            // through the holder's file field.
            itemView.setOnClickListener(
                    new ClickHandler2(this, 23));
        }
    }
}
