/*
 * Builds rectangles the same way as BarBuffer, but writes each one in bottom, right, top, left
 * order. The value extent goes in the first and third slots, and the x extent in the second and
 * fourth. There is no zero-value special case here. The array still needs 4 floats per rectangle.
 */
package chart.buffer;

import chartdata.BarDataSource;

import com.github.mikephil.charting.data.BarEntry;

public final class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, boolean stacked) {
        super(size, stacked);
    }

    @Override
    public final void buildBuffer(BarDataSource data) {

        float bufferSize = data.getEntryCount() * 1f;

        float barWidthHalf = this.barWidth / 2f;

        for (int j = 0; j < bufferSize; j++) {

            BarEntry e = data.getEntryForIndex(j);

            // Null entries are skipped without writing, so later rectangles shift up just as in
            // BarBuffer.
            if (e == null) {
                continue;
            }

            float x = e.c;
            float y = e.a;
            float y1 = 0f;

            float[] vals = e.d;

            if (this.stacked && vals != null) {

                float posY = 0f;
                float negY = -e.f;
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    // Zero counts as positive here, giving a zero-length segment at the current
                    // posY.
                    if (value >= 0.0f) {
                        y1 = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y1 = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom = 0.0f;
                    float top = 0.0f;

                    if (this.inverted) {
                        bottom = y1 >= yStart ? y1 : yStart;
                        top = y1 <= yStart ? y1 : yStart;
                    } else {
                        top = y1 >= yStart ? y1 : yStart;
                        bottom = y1 <= yStart ? y1 : yStart;
                    }

                    // Example: x 2, value 6 from posY 0, barWidth 1, not inverted gives left 1.5,
                    // right 2.5, top 6, bottom 0, which are written as 0, 2.5, 6, 1.5.
                    add(bottom * 1, right, top * 1, left);
                }
            } else {

                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom = 0.0f;
                float top = 0.0f;

                if (this.inverted) {
                    bottom = y >= y1 ? y : y1;
                    top = y <= y1 ? y : y1;
                } else {
                    top = y >= y1 ? y : y1;
                    bottom = y <= y1 ? y : y1;
                }

                if (top > 0) {
                    top *= 1;
                } else {
                    bottom *= 1;
                }

                // Uses the same slot order as the stacked case, so both kinds of bar read the same
                // way.
                add(bottom, right, top, left);
            }
        }

        this.index = 0;
    }
}
