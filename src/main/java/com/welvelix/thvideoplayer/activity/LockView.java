/*
 * Custom RelativeLayout that inflates its layout into itself and sends clicks on itself to a
 * ClickHandler. It also keeps the lock icon and an optional callback.
 */
package com.welvelix.thvideoplayer.activity;

import app.dialog.click.ClickHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.welvelix.thvideoplayer.R;

public class LockView extends RelativeLayout {
    public interface LockViewCallback{

    }

    public LockViewCallback callback;
    public final ImageView lockIcon;

    public LockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With a parent given, inflate attaches the layout to this view and returns this view, so
        // root is the LockView itself.
        View root = LayoutInflater.from(context).inflate(R.layout.video_parsing_progress_view, this);
        root.setOnClickListener(new ClickHandler(this, 20));

        lockIcon = root.findViewById(R.id.control_lock);
    }

    public void setLockViewCallback(LockViewCallback callback){
        this.callback = callback;
    }
}
