package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.browser.ui2.ActionClickListener;
import app.download.ui.AccelerateClickListener;

import one.browser.video.downloader.web.navigation.R;

/**
 * The acceleration bar above the downloading list. In PromoteAcceleration it offers acceleration
 * (a click opens the accelerate page); while accelerating it shows either the trial time left,
 * which the list fragment writes into textView, or the prompt to upgrade (a click opens the
 * licence upgrade screen). The click goes through ActionClickListener to the fragment that
 * listener names; without one the click is ignored.
 */
public class AccelerateView extends LinearLayout {

    public enum State {
        PromoteAcceleration,
        AcceleratingWithCountingDown,
        AcceleratingWithNoAdsPrompt
    }

    public final AppCompatTextView textView;
    public State state = State.PromoteAcceleration;
    public AccelerateClickListener listener;

    public AccelerateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_accelerate, this);
        textView = findViewById(R.id.tv_accelerate);
        setOnClickListener(new ActionClickListener(this, 0));
        setState(State.PromoteAcceleration);
    }

    /**
     * Sets the state and its text; for AcceleratingWithCountingDown the caller sets the text.
     */
    public void setState(State state) {
        this.state = state;
        if (state == State.PromoteAcceleration) {
            textView.setText(R.string.slow_download_try_pro_acceleration);
        } else if (state == State.AcceleratingWithNoAdsPrompt) {
            textView.setText(R.string.accelerating_upgrade_to_remove_ads);
        }
    }
}
