/*
 * Shows download progress in the browser bar. updateStatus shows the numeric progress until it
 * reaches 100, then switches to the more icon. It also swaps the status icon (an animated one
 * while downloading, a success or error one when finished), but only when the state actually
 * changes.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drawable.DrawableLoader;

import one.browser.video.downloader.web.navigation.R;

import app.download.model.DownloadState;

import androidx.core.content.ContextCompat;

public class DownloadStatusView extends FrameLayout {
    public final TextView promptText;
    public final ImageView promptIcon;
    public final ImageView moreIcon;
    /**
     * The last state applied; it starts null, so the first non-null state always sets an icon.
     */
    public DownloadState status;


    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_download_status, this);

        promptText = contentView.findViewById(R.id.tv_prompt);

        promptIcon = contentView.findViewById(R.id.iv_prompt_icon);

        moreIcon = contentView.findViewById(R.id.iv_prompt_more);
    }


    public final void updateStatus(DownloadState newStatus, long progress) {
        // Progress 42 shows the text 42; 100 or more hides the text and shows the more icon.
        if (progress >= 100) {
            moreIcon.setVisibility(View.VISIBLE);
            promptText.setVisibility(View.GONE);
        } else {
            moreIcon.setVisibility(View.GONE);
            promptText.setVisibility(View.VISIBLE);
            promptText.setText(String.valueOf(progress));
        }

        // Returns early after the progress update when the state is unchanged, so a running
        // animation is not reloaded or restarted on every progress tick.
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        Drawable drawable = null;
        if (newStatus == DownloadState.Downloading) {
            // The downloading drawable must be an AnimationDrawable for the cast to succeed; it is
            // started as soon as it is loaded.
            drawable = DrawableLoader.loadDrawable(getContext(), R.drawable.ic_downloading_browser_bottom);
            ((AnimationDrawable)drawable).start();
        } else if (newStatus == DownloadState.Downloaded) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_download_prompt_success);
        } else if (newStatus == DownloadState.DownloadError) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_download_prompt_error);
        }

        if (drawable != null) {
            promptIcon.setImageDrawable(drawable);
            promptIcon.setVisibility(View.VISIBLE);
        } else {
            promptIcon.setVisibility(View.GONE);
        }
    }
}
