/*
 * A category row for the junk scan screen, inflated from view_scan_junk_category with an icon, a
 * title, size text, a progress bar and a completion mark. Only the icon, title and size have
 * setters; callers change the progress bar and the completion mark through the public fields.
 */
package com.belrovio.mireria.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;

import one.browser.video.downloader.web.navigation.R;

public class ScanJunkCategoryItem extends FrameLayout {
    public final ImageView iconView;
    public final ImageView completeSignView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView sizeView;

    public ScanJunkCategoryItem(@NonNull ScanJunkActivity scanJunkActivity) {
        super(scanJunkActivity, null, 0);

        // With attachToRoot true, inflate returns this item itself, so the lookups below search
        // the children it just added.
        View view = LayoutInflater.from(scanJunkActivity).inflate(R.layout.view_scan_junk_category, this, true);

        iconView = view.findViewById(R.id.iv_icon);
        completeSignView = view.findViewById(R.id.iv_complete_sign);
        progressBar = view.findViewById(R.id.indeterminate_bar);
        titleView = view.findViewById(R.id.tv_title);
        sizeView = view.findViewById(R.id.tv_size);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setSizeText(String text) {
        sizeView.setText(text);
    }
    public void setTitleText(String text) {
        titleView.setText(text);
    }
}
