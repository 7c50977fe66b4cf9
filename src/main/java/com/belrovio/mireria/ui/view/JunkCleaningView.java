/*
 * Stacks two animated layers for the cleaning screen: a SuctionStarsView with 15 stars, and a
 * MagicCirclesView outlined with a 1 dp anti-aliased stroke. Both get the same 160 dp centre size,
 * so the region the stars vanish into matches the circles' centre part. The stars are added first,
 * so the circles draw over them.
 */
package com.belrovio.mireria.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.DensityUtils;

import java.util.ArrayList;

public class JunkCleaningView extends FrameLayout {
    public final SuctionStarsView starsView;
    public final MagicCirclesView circlesView;

    public JunkCleaningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        starsView = new SuctionStarsView(context);
        starsView.animating = false;
        starsView.centerPartSize = 0;
        starsView.stars = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // Star is an inner class, so each one needs the stars view as its outer instance; the
            // stars stay inactive until that view is measured with a positive size.
            starsView.stars.add(starsView.new Star());
        }

        circlesView = new MagicCirclesView(context);
        // -1 leaves the centre size unset until setCenterPartSizePx or onMeasure gives one.
        circlesView.centerPartSizePx = -1;
        circlesView.rotation = 0.0F;
        circlesView.shrinkFactor = 0.0F;
        circlesView.paint = new Paint();
        circlesView.paint.setAntiAlias(true);
        circlesView.paint.setStyle(Paint.Style.STROKE);
        circlesView.paint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0F));
        circlesView.bounds = new RectF();

        int centerSize = DensityUtils.dpToPx(context, 160.0F);
        starsView.setCenterPartSizePx(centerSize);
        circlesView.setCenterPartSizePx(centerSize);

        addView(starsView);
        addView(circlesView);
    }
}
