/*
 * Shows a small bar with a favicon image and a title, inflated from a layout, and later fades it
 * out of sight. Touches on the bar are all consumed, and a click on its content area goes to an
 * IndexedClickListener built with this bar and index 1. Running fadeOutTask resets the bar to
 * fully opaque, fades it out over 200 ms, then hides it and clears callback, so whoever shows the
 * bar must set callback again each time.
 */
package com.sollevik.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.MaxWidthFrameLayout;

import clicks.IndexedClickListener;

import app.download.ui.BookmarkHolder;

import one.browser.video.downloader.web.navigation.R;

public class AddBookmarkBottomMessageBar extends MaxWidthFrameLayout {
    public RoundedImageView favIconView;
    public TextView titleView;
    public BookmarkHolder callback;

    /**
     * Alpha is forced to 1 first, so the fade always starts from fully visible even if an earlier
     * fade was interrupted part way.
     */
    public final Runnable fadeOutTask = new Runnable() {
        @Override
        public final void run() {
            AddBookmarkBottomMessageBar barView = AddBookmarkBottomMessageBar.this;
            barView.setAlpha(1.0f);
            barView.animate()
                    .alpha(0.0f)
                    .setDuration(200L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            // GONE rather than INVISIBLE, so the hidden bar takes no layout space
                            // and gets no touches.
                            AddBookmarkBottomMessageBar.this.setVisibility(View.GONE);
                            AddBookmarkBottomMessageBar.this.callback = null;
                        }
                    })
                    .start();
        }
    };

    public AddBookmarkBottomMessageBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final LayoutInflater from = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater service is missing, the constructor stops here and favIconView and
        // titleView stay null.
        if (from == null) {
            return;
        }
        from.inflate(R.layout.view_bookmark_added_message_bar, this);
        favIconView = findViewById(R.id.iv_fav_icon);
        titleView = findViewById(R.id.tv_title);
        findViewById(sg.bigo.ads.R.id.content_layout).setOnClickListener(new IndexedClickListener(this, 1));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
