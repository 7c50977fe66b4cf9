/*
 * Circular countdown close button. It starts with only the progress ring visible.
 * ButtonCountDownTimer then fills the ring and shows the seconds, and finally replaces both with a
 * close icon and marks the button finished.
 */
package com.velvotra.director.bench.fullscreennative.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.view.CircularProgressBar;

import one.browser.video.downloader.web.navigation.R;

import app.player.ui.DialogActionClickListener;

public class CountDownProgressButton extends FrameLayout {
    public final TextView countText;
    public final CircularProgressBar progressBar;
    public final ImageView closeIcon;

    public ButtonCountDownTimer timer;

    /**
     * Although the interface is empty, ButtonCountDownTimer.onFinish casts it to ActivityHolder,
     * so any callback set here must be one.
     */
    public Callback callback;

    /**
     * Set true only by the timer's onFinish, once the close icon is shown.
     */
    public boolean finished;

    public CountDownProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with this as parent attaches the layout directly under this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_count_down_progress_button, this);
        countText = view.findViewById(R.id.tv_number);
        progressBar = view.findViewById(R.id.pb_loading);
        closeIcon = view.findViewById(io.bidmachine.R.id.iv_close);

        progressBar.setIndeterminate(false);
        // Max 100 matches the percentage ButtonCountDownTimer computes in onTick.
        progressBar.setMax(100); // 百分比进度
        countText.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        closeIcon.setVisibility(GONE);

        // 点击事件
        view.setOnClickListener(new DialogActionClickListener(this, 1));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

    }
}
