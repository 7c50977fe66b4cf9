/*
 * Renders file search results as rows. The results list supplies the VTFile for each row, and the
 * keyword is highlighted inside its name. The activity field is the context for colors and Glide
 * image loads. Each bind stores the file in its ResultHolder and gives the more button a
 * FileOptionsClickListener, which reaches the search screen through searchController. activity and
 * keyword must be set before a non-empty results list is bound.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.ui.VaultFileClickListener;
import app.file2.UrlUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.models.VTFile;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import java.io.File;
import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import vault.listener.SearchActivityRef;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public static final Logger2 LOG = new Logger2("SearchResultAdapter");
    public VTSearchActivity activity;
    /**
     * The keyword is matched case-insensitively and must be non-null whenever results has items,
     * because bind lowercases it.
     */
    public String keyword;
    public SearchActivityRef searchController;
    /**
     * A null list reads as having no results, both in getItemCount and in bind.
     */
    public ArrayList<VTFile> results;

    public final class ResultHolder extends RecyclerView.ViewHolder {
        public final SearchResultAdapter adapter = SearchResultAdapter.this;
        /**
         * Reassigned on every bind, so it always names the file now shown in this recycled row.
         */
        public VTFile file;
        public final ImageView moreButton;
        public final TextView durationText;
        public final RelativeLayout durationLayout;
        public final ImageView thumbnail;
        public final TextView titleText;
        public final TextView sizeText;

        public ResultHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            moreButton = (ImageView) view.findViewById(R.id.img_more);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            sizeText = (TextView) view.findViewById(R.id.tv_size);
            durationLayout = (RelativeLayout) view.findViewById(R.id.rl_duration);
            // One row listener is created per holder, with this holder and the constant 2, rather
            // than one per bind.
            view.setOnClickListener(new VaultFileClickListener(this, 2));
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<VTFile> arrayList = this.results;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ResultHolder resultHolder = (ResultHolder) viewHolder;
        Context context = this.activity;
        ArrayList<VTFile> arrayList = this.results;
        // A null or empty list binds nothing.
        if (arrayList != null && !arrayList.isEmpty()) {
            VTFile vTFile = this.results.get(position);
            resultHolder.file = vTFile;
            SpannableString spannableString = new SpannableString(vTFile.name);
            String str = vTFile.name;
            // Both sides are lowercased: "Holiday.MP4" with keyword "DAY" finds index 4, and the
            // span covers 4 to 7 of the original name.
            int indexOf = str.toLowerCase().indexOf(this.keyword.toLowerCase());
            // When the name does not contain the keyword, the row is logged and the name is shown
            // without highlighting.
            if (indexOf == -1) {
                LOG.d("startIndex is -1, no such keyword", null);
            } else {
                // Text inserted at either edge of the span is
                // not colored.
                spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.primary_color)), indexOf, this.keyword.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            resultHolder.titleText.setText(spannableString);
            // The size comes from the file on disk, not from the model; File.length() gives 0 for
            // a missing file.
            final String size = UrlUtils.formatSize(1, new File(vTFile.path).length());
            resultHolder.sizeText.setText(size);

            resultHolder.durationText.setText(vTFile.duration);
            // Attached on every bind so the more button always targets this row's current file.
            resultHolder.moreButton.setOnClickListener(new FileOptionsClickListener(this, vTFile));
            if (VaultFileUtils.isVideoFile(vTFile.path)) {
                // The duration area appears only for paths detected as
                // video.
                resultHolder.durationLayout.setVisibility(View.VISIBLE);
            } else {
                resultHolder.durationLayout.setVisibility(View.GONE);
            }
            // The thumbnail choice tests the name, while the duration area above tests the path.
            // Images and videos load the file itself, center-cropped; anything else loads an icon
            // resource chosen from the name, centered inside.
            if (VaultFileUtils.isImageFile(vTFile.name) || VaultFileUtils.isVideoFile(vTFile.name)) {
                Priority priority = Priority.LOW;
                // Loads at low priority with no animation, and the default video thumbnail covers
                // both loading and failure.
                Glide.with(context).load(vTFile.path).priority(priority)
                        .centerCrop().dontAnimate().placeholder(R.drawable.vt_video_default_thumbnail)
                        .error(R.drawable.vt_video_default_thumbnail).into(resultHolder.thumbnail);
            } else {
                Priority lowPriority = Priority.LOW;
                Glide.with(context).load(VaultUtils.getFileIconRes(vTFile.name)).priority(lowPriority).centerInside().dontAnimate()
                        .placeholder(R.drawable.vt_video_default_thumbnail).error(R.drawable.vt_video_default_thumbnail).into(resultHolder.thumbnail);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ResultHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vt_search_result, viewGroup, false));
    }
}
