package com.welvelix.thvideoplayer.activity;

import app.dispatch4.AsyncActionRunnable;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.model.VideoPlayInfo;
import app.video.MediaCursor;
import app.player.VideoPlayerUtils;
import app.tvplayer.view.PlaylistItemClickListener;
import app.tvplayer.view.ThumbnailLoader;
import app.tvplayer.view.ThumbnailTarget;
import app.media.MediaCallbackAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.thvideoplayer.R;

public final class PlaylistAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside; the shown adapter code never reads it.
     */
    public ItemClickListener listener;
    public final Context context;
    /**
     * Source of every row: getCount() gives the item count, and its per-position getters fill each
     * bound row.
     */
    public final MediaCursor mediaSource;
    /**
     * Position of the row drawn as playing; it is only compared during binding, so a change shows
     * only after the old and new rows are rebound.
     */
    public int selectedIndex;

    public interface ItemClickListener {
    }

    public PlaylistAdapter(Context context, MediaCursor mediaSource, int currentPosition) {
        this.context = context;
        this.mediaSource = mediaSource;
        this.selectedIndex = currentPosition;
    }

    @Override
    public final int getItemCount() {
        return mediaSource.getCount();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a PlaylistViewHolder.
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        Logger2 playerLogger = VideoPlayerUtils.logger;
        Uri uri = mediaSource.getUri(position);
        String name = mediaSource.getName(position);
        long id = mediaSource.getDurationAt(position);
        boolean isLocal = mediaSource.isAudio(position);
        String posterUrl = mediaSource.getDescription(position);
        String subtitleUrl = mediaSource.getSubtitle(position);
        Bundle bundle = mediaSource.getExtras(position);
        // Gathers the row's cursor fields into one entry, so the thumbnail load and the duration
        // load read the same values.
        VideoPlayInfo entry = new VideoPlayInfo(id, uri, name, isLocal, posterUrl, subtitleUrl, bundle);

        ThumbnailLoader.loadThumbnail(context, entry, viewHolder.thumbnail);
        viewHolder.titleText.setText(entry.name);

        // load the duration in the background, only for content:// and file:// uris
        Logger2 loaderLogger = ThumbnailLoader.LOG;
        TextView durationText = viewHolder.durationText;
        Uri videoUri = entry.uri;
        // With no uri there is nothing to load, so the tag and text are cleared; this drops any
        // value left from the row this holder showed before.
        if (videoUri == null) {
            loaderLogger.error("videoUri is null", null);
            durationText.setTag(null);
            durationText.setText("");
        } else {
            String uriString = videoUri.toString();
            if (!uriString.startsWith("content://") && !uriString.startsWith("file://")) {
                loaderLogger.debug("Uri not content:// or file://, cancel load duration");
                durationText.setVisibility(View.GONE);
            } else {
                long entryId = entry.id;
                durationText.setTag("uri:" + videoUri + "" + entryId);
                ThumbnailTarget target = new ThumbnailTarget(durationText, videoUri, entryId);
                AsyncActionRunnable loadTask = new AsyncActionRunnable(context, videoUri, target, 3);
                // The load runs off the main thread; the task is given the target that wraps
                // durationText.
                BackgroundExecutor.executor.execute(loadTask);
            }
        }

        // Exactly one row matches when selectedIndex is in range; an out-of-range value such as -1
        // marks no row.
        boolean isPlaying = position == selectedIndex;

        if (isPlaying) {
            viewHolder.playingIndicator.setVisibility(View.VISIBLE);
            viewHolder.titleText.setTextColor(Color.parseColor(""));
            durationText.setTextColor(Color.parseColor(""));
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playingIndicator.setVisibility(View.GONE);
            viewHolder.titleText.setTextColor(Color.parseColor(""));
            durationText.setTextColor(Color.parseColor(""));
            viewHolder.checkIcon.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it carries this row's current position; on a
        // recycled holder it replaces the earlier listener.
        viewHolder.clickArea.setOnClickListener(new PlaylistItemClickListener(this, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View root = MediaCallbackAdapter.inflateView(parent, R.layout.item_playlist, parent, false);
        return new PlaylistViewHolder(root);
    }

    /**
     * Looks up a row's child views once per inflated row, so binding does not repeat findViewById.
     */
    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView titleText;
        public final TextView durationText;
        public final ImageView checkIcon;
        public final RelativeLayout clickArea;
        public final View playingIndicator;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_item_thumbnail);
            titleText = itemView.findViewById(R.id.tv_item_title);
            durationText = itemView.findViewById(R.id.tv_item_duration);
            checkIcon = itemView.findViewById(R.id.iv_item_check);
            clickArea = itemView.findViewById(R.id.rl_item_clickable);
            playingIndicator = itemView.findViewById(R.id.red_rect);
        }
    }
}
