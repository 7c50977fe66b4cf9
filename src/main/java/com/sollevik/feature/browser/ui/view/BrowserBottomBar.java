/*
 * Builds the browser's bottom toolbar from a layout: back, forward and home buttons, a tab
 * counter, a file entry and a download status view. All five clickable views share one
 * ToolbarClickListener. The enable setters log the new flag through DebugLog before applying it.
 * Implementing BottomBarMarker lets NestedBottomBarLayoutBehavior recognise this view.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.security.ui.ToolbarClickListener;

import com.welvelix.common.ui.view.nestedwebview.NestedBottomBarLayoutBehavior;

import app.logging.DebugLog;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

/**
 * 底部工具栏
 */
public class BrowserBottomBar extends FrameLayout implements NestedBottomBarLayoutBehavior.BottomBarMarker {
    public static final Logger2 LOG = new Logger2("BrowserBottomBar");
    /**
     * Stored by setListener; the bar itself only keeps the reference.
     */
    public BrowserBottomBarListener listener;
    public ImageButton backwardButton;
    public ImageButton forwardButton;
    public ImageButton homeButton;
    public View tabCountContainer;
    public TextView tabCountText;
    public View fileLayout;

    public DownloadStatusView downloadStatus;

    public BrowserBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // One listener instance serves all five clickable views; it is created before inflation so
        // each findViewById result can be wired immediately.
        final OnClickListener onClickListener = new ToolbarClickListener(this, 1);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is available, every view field stays null.
        if (inflater == null) {
            return;
        }

        View contentView = inflater.inflate(R.layout.view_browser_bottom_bar, this);
        backwardButton = contentView.findViewById(R.id.ib_backward);
        backwardButton.setOnClickListener(onClickListener);
        forwardButton = contentView.findViewById(R.id.ib_forward);
        forwardButton.setOnClickListener(onClickListener);
        homeButton = contentView.findViewById(R.id.ib_home);
        homeButton.setOnClickListener(onClickListener);
        tabCountContainer = contentView.findViewById(R.id.v_tab_count);
        tabCountContainer.setOnClickListener(onClickListener);
        tabCountText = contentView.findViewById(R.id.tv_tab_count);

        fileLayout = contentView.findViewById(R.id.file_layout);
        fileLayout.setOnClickListener(onClickListener);

        // Exposed so the owner can push download progress and state into it.
        downloadStatus = contentView.findViewById(R.id.download_status_view);
    }

    public void setBackwardButtonEnabled(boolean enabled) {
        DebugLog.logFlag("==> setBackwardButtonEnabled, enabled: ", enabled, LOG);
        backwardButton.setEnabled(enabled);
    }

    public void setForwardButtonEnabled(boolean enabled) {
        DebugLog.logFlag("==> setForwardButtonEnabled, enabled: ", enabled, LOG);
        forwardButton.setEnabled(enabled);
    }

    public void setHomePageButtonEnabled(boolean enabled) {
        DebugLog.logFlag("==> setHomePageButtonEnabled, enabled: ", enabled, LOG);
        homeButton.setEnabled(enabled);
    }

    public void setListener(BrowserBottomBarListener listener) {
        this.listener = listener;
    }

    public void setTabCount(int count) {
        // The count is shown as plain decimal text with no upper limit.
        tabCountText.setText(String.valueOf(count));
    }

    public interface BrowserBottomBarListener {
        /** A button of the bar was tapped: 1 to 5 as ToolbarClickListener numbers them. */
        void onBottomBarAction(int action);
    }

}
