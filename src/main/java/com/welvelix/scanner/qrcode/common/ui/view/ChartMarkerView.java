package com.welvelix.scanner.qrcode.common.ui.view;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import codes.PriceFormatter;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {
    public final TextView priceText;
    public final PriceFormatter valueFormatter;

    static {
        Logger2.forClass(ChartMarkerView.class);
    }

    public ChartMarkerView(ScanResultProductActivity context, PriceFormatter valueFormatter) {
        super(context, R.layout.view_chart_marker);
        priceText = findViewById(R.id.tv_price);
        this.valueFormatter = valueFormatter;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        // Only the second line goes through the formatter; the first shows the price (y) as is after a
        // dollar sign.
        String price = valueFormatter.format(e.getX());
        final StringBuilder sb = new StringBuilder();
        sb.append("$").append(e.getY()).append("\n");
        sb.append(price);
        priceText.setText(sb.toString());
        // Called after the text is set because the base MarkerView measures and lays out the view
        // from its current content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker over the highlighted point and puts it fully above it; a 200x80 view
        // gets offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
