package app.player.ui;

import android.view.LayoutInflater;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.model.VideoPlayInfo;
import app.ui.helpers.PopupItemClickListener;
import app.video.MediaCursor;
import app.video.VideoUtils;
import io.bidmachine.b3_2;
import one.browser.video.downloader.web.navigation.R;

/**
 * Rows come from the media cursor. selectedIndex is compared with the adapter position to decide
 * which row is highlighted.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter {
    public b3_2 adHolder;
    public final Context context;
    public final MediaCursor items;
    public int selectedIndex;

    public PlaylistAdapter(Context context, MediaCursor mediaCursor, int i) {
        this.context = context;
        this.items = mediaCursor;
        this.selectedIndex = i;
    }

    @Override
    public int getItemCount() {
        return this.items.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) viewHolder;
        VideoPlayInfo createMediaItem = VideoUtils.createMediaItem(this.items, i);
        ImageView imageView = playlistViewHolder.thumbnail;
        ImageView imageView2 = playlistViewHolder.triangleView;
        View view = playlistViewHolder.selectedMark;
        Context context = this.context;
        ThumbnailLoader.loadThumbnail(context, createMediaItem, imageView);
        playlistViewHolder.nameView.setText(createMediaItem.name);
        TextView textView = playlistViewHolder.durationView;
        Logger2 logger2 = ThumbnailLoader.LOG;
        Uri uri = createMediaItem.uri;
        long j2 = createMediaItem.id;
        // With a null uri the duration view is cleared, so a recycled row does not keep what it
        // showed before.
        if (uri == null) {
            logger2.error("videoUri is null", null);
            textView.setTag(null);
            textView.setText("");
        } else {
            String uri2 = uri.toString();
            if (!uri2.startsWith("content://") && !uri2.startsWith("file://")) {
                logger2.info("Uri not content:// or file://, cancel load duration");
                textView.setVisibility(8);
            } else {
                textView.setTag("uri:" + uri + ",id:" + j2);
                // Mode 0 reads the duration on the background executor.
                TaskExecutor.backgroundExecutor.execute(new DurationLoadTask(context, uri, new VideoTextTag(textView, uri, j2), 0));
            }
        }
        // Both branches set every highlight property so a recycled row never keeps a stale
        // selection look.
        if (i == this.selectedIndex) {
            view.setVisibility(
                    0);
            playlistViewHolder.nameView.setTextColor(Color.parseColor("#4D83E7"));
            playlistViewHolder.durationView.setTextColor(Color.parseColor("#4D83E7"));
            imageView2.setVisibility(0);
        } else {
            view.setVisibility(
                    8);
            playlistViewHolder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            playlistViewHolder.durationView.setTextColor(Color.parseColor("#FFFFFF"));
            imageView2.setVisibility(8);
        }
        // The listener captures the position at bind time.
        playlistViewHolder.rootLayout.setOnClickListener(new PopupItemClickListener(this, i, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlaylistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.th_playlist_item, viewGroup, false));
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final TextView durationView;
        public final TextView nameView;
        public final RelativeLayout rootLayout;
        public final View selectedMark;
        public final ImageView thumbnail;
        public final ImageView triangleView;

        public PlaylistViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.item_thumbnail);
            this.nameView = (TextView) view.findViewById(R.id.item_video_name);
            this.durationView = (TextView) view.findViewById(R.id.item_video_duration);
            this.triangleView = (ImageView) view.findViewById(R.id.item_triangle);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_playlist_root);
            this.selectedMark = view.findViewById(R.id.playlist_video_selected);
        }
    }
}
