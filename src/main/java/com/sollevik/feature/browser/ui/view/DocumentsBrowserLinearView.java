/*
 * Subclass of RelativeLayout whose setupView reads a file's last-modified time and formats it as a
 * year-month-day hour:minute:second string in the default locale; the image and container getters
 * return null.
 */
package com.sollevik.feature.browser.ui.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DocumentsBrowserLinearView extends RelativeLayout {

    public ImageView getImgMore() {
        return null;
    }

    public void setupView(File file) {
        // lastModified gives milliseconds since the epoch, or 0 when the file is missing or
        // unreadable, which then formats as the epoch instant.
        long time = file.lastModified();
        Date date = new Date();
        date.setTime(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.format(date);
        throw null;
    }

    public ConstraintLayout getContainer() {
        return null;
    }

    protected DocumentsBrowserLinearView() {
        super(null);
    }
}
