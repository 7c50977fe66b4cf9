/*
 * Inflates a remote-play panel with a device name label, a remote-play icon and a stop button,
 * then adapts the icon and top margins to the screen orientation. The stop button's clicks go to a
 * BatchActionClickListener built with this view and the value 1. setActionListener only stores its
 * listener in a public field.
 */
package com.welvelix.thvideoplayer.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.BatchActionClickListener;

import app.util.DensityUtils;
import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public class VideoRemotePlayView extends LinearLayout {
    public interface ActionListener {}

    public final TextView deviceNameView;
    public final ImageView remotePlayIcon;
    public final Button stopButton;
    public ActionListener actionListener;
    public final Context context;

    public VideoRemotePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root attaches the layout's children to it, so the returned
        // view is this layout and the lookups search its children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.th_view_video_remote_play, this);

        this.deviceNameView = view.findViewById(R.id.tv_play_device);
        this.remotePlayIcon = view.findViewById(R.id.iv_remote_play);
        this.stopButton = view.findViewById(R.id.ib_stop_remote_play);
        this.stopButton.setOnClickListener(new BatchActionClickListener(this, 1));
    }

    /**
     * Applies one top margin to both the device name and the stop button. Their params must be
     * MarginLayoutParams, or the casts throw ClassCastException.
     */
    private void setLayoutParams(int topMargin) {
        ViewGroup.MarginLayoutParams deviceNameLayoutParams = (ViewGroup.MarginLayoutParams)this.deviceNameView.getLayoutParams();
        deviceNameLayoutParams.topMargin = topMargin;
        // Setting the params again is what applies the changed margin, since it triggers a new
        // layout pass.
        this.deviceNameView.setLayoutParams(deviceNameLayoutParams);

        ViewGroup.MarginLayoutParams stopLayoutParams = (ViewGroup.MarginLayoutParams)this.stopButton.getLayoutParams();
        stopLayoutParams.topMargin = topMargin;
        this.stopButton.setLayoutParams(stopLayoutParams);
    }

    /**
     * Landscape uses the landscape icon and a 16dp margin, and portrait uses the normal icon and a
     * 32dp margin. Any other orientation value leaves the icon and margins unchanged.
     */
    public final void updateLayoutForOrientation() {
        int orientation = SystemUtils.getScreenOrientation(this.context);
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.remotePlayIcon.setImageResource(R.drawable.ic_vector_remote_play_land);
            setLayoutParams(DensityUtils.dpToPx(16f));
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.remotePlayIcon.setImageResource(R.drawable.ic_vector_remote_play);
            setLayoutParams(DensityUtils.dpToPx(32f));
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
