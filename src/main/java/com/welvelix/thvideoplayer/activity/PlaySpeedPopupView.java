/*
 * Shows a grid of playback speed choices as an overlay on the activity's content view.
 * showSpeedList rebuilds one button per SpeedSetting, highlights the selected one and attaches the
 * view. dismiss plays an animation, detaches the view when it ends and clears the controller's
 * reference to it. popupContext and speedGrid are not assigned here and must be set before either
 * method runs, and the view's context must be an Activity.
 */
package com.welvelix.thvideoplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;

import com.welvelix.thvideoplayer.R;

import app.lifecycle2.Logger2;
import media.SpeedSetting;
import app.player.ui.PlaySpeedClickListener;

import java.util.List;

/**
 * 设置视频播放速度的弹窗 View
 */
public class PlaySpeedPopupView extends FrameLayout {
    public interface PlaySpeedCallback {

    }

    public static final Logger2 LOG = new Logger2("PlaySpeedPopupView");
    /**
     * Context used to load the dismiss animation.
     */
    public Context popupContext;
    public GridLayout speedGrid;
    /**
     * Must be a PlaySpeedListenerAdapter, since dismiss casts it to reach the controller.
     */
    public PlaySpeedCallback callback;
    public PlaySpeedPopupView(@NonNull Context context) {
        super(context);
    }

    public List<SpeedSetting> speedList;

    /**
     * Position in speedList drawn as selected; it is not range-checked, so a value outside the
     * list highlights nothing.
     */
    public int selectedIndex;

    /**
     * True from the end of showSpeedList until dismiss runs.
     */
    public boolean showing;

    /**
     * 隐藏弹窗并且带有动画
     */
    public final void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(popupContext, R.anim.popup_scale_in);
        speedGrid.clearAnimation();
        if (animation != null) {
            // The view is detached only in onAnimationEnd, so it stays on screen while the
            // animation plays.
            speedGrid.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewGroup rootViewGroup = ((Activity) getContext()).getWindow().findViewById(android.R.id.content);
                    rootViewGroup.removeView(PlaySpeedPopupView.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The flag and the controller's reference are cleared at once, before the animation
        // finishes.
        showing = false;
        FullScreenVideoWidgetController controller = ((PlaySpeedListenerAdapter) callback).controller.controller;
        controller.playSpeedPopupView = null;
    }

    public final void showSpeedList(int selectedIndex, List<SpeedSetting> playSpeedList){
        if(playSpeedList == null){
            LOG.error("playSpeedList is null",null);
            return;
        }

        ViewGroup rootViewGroup = ((Activity)getContext()).getWindow().findViewById(android.R.id.content);
        // Removing first means a repeated call re-adds the view once instead of failing on a view
        // that already has a parent.
        rootViewGroup.removeView(this);
        this.speedList = playSpeedList;
        this.selectedIndex = selectedIndex;
        int orientation = getContext().getResources().getConfiguration().orientation;
        int columnCount;
        // Portrait lays the options out in one column, landscape in five.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            columnCount = 1;
        }else{
            columnCount = 5;
        }
        int itemCount = playSpeedList.size();
        speedGrid.removeAllViews();
        speedGrid.setOrientation(GridLayout.HORIZONTAL);
        speedGrid.setColumnCount(columnCount);
        // Rows are rounded up: seven speeds give ceil(7/5) = 2 rows in landscape and seven rows in
        // portrait.
        speedGrid.setRowCount((int) Math.ceil(1.0*itemCount/columnCount));
        for(int index = 0;index<itemCount;index++){
            // Each item is inflated without attaching and then added, so the grid places them in
            // list order.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.play_speed_item_view, speedGrid, false);
            speedGrid.addView(itemView);
            Button menuTitle = itemView.findViewById(R.id.toggle_option);
            menuTitle.setText(speedList.get(index).label);
            if (index == selectedIndex){
                menuTitle.setBackgroundResource(R.drawable.bg_selected_option);
                View selected = itemView.findViewById(R.id.option_icon_selected);
                selected.setVisibility(View.VISIBLE);
            }
            // Each button's listener receives this view and that item's index.
            menuTitle.setOnClickListener(new PlaySpeedClickListener(this,index));
        }

        // Attached only after the grid is fully built.
        rootViewGroup.addView(this);
        showing = true;
    }

    public void setPlaySpeedCallback(PlaySpeedCallback callback) {
        this.callback = callback;
    }
}
