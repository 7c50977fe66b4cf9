/*
 * Turns bar data into a flat float array of rectangles, four floats each, in left, top, right,
 * bottom order. buildBuffer walks the entries and calls add, which writes at index and advances it
 * by 4; index returns to 0 when the build ends. Set barWidth and inverted before building.
 */
package chart.buffer;

import chartdata.BarDataSource;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer {
    public final float[] values;

    public boolean inverted;
    public int index = 0;
    public float barWidth;

    public final boolean stacked;

    /**
     * Initializes the buffer used for rendering with the given size.
     */
    public BarBuffer(int size, boolean stacked) {

        int bCount = size;
        values = new float[bCount];
        inverted = false;
        barWidth = 1f;

        this.stacked = stacked;
    }

    /**
     * Fills the buffer with one rectangle per bar or stack segment of the
     * given data set, then resets the buffer index to 0.
     *
     * @param data
     */
    public void buildBuffer(BarDataSource data) {
        float bufferSize = data.getEntryCount() * 1f;

        float barWidthHalf = this.barWidth / 2f;

        for (int j = 0; j < bufferSize; j++) {

            BarEntry e = data.getEntryForIndex(j);

            // A null entry writes nothing, so later rectangles move up and the end of the array
            // keeps values from an earlier build.
            if (e == null) {
                continue;
            }

            float x = e.c;
            float y = e.a;
            float y1 = 0f;

            float[] vals = e.d;

            if (this.stacked && vals != null) {

                // Positive segments stack up from 0 through posY, negative ones from -e.f through
                // negY. For values {3, 4}, the rectangles span 0 to 3 and then 3 to 7.
                float posY = 0f;
                float negY = -e.f;
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    // While either running total is still 0, a zero value gives a zero-height
                    // rectangle at 0.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // Take care of the situation of a 0.0 value, which
                        // overlaps a non-zero bar
                        y1 = value;
                        yStart = y1;
                    } else if (value >= 0.0f) {
                        y1 = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y1 = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    // Bars are centred on x: with barWidth 1 and x 5, left is 4.5 and right is
                    // 5.5.
                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom = 0.0f;
                    float top = 0.0f;

                    // When inverted, top gets the smaller value and bottom the larger.
                    if (this.inverted) {
                        bottom = y1 >= yStart ? y1 : yStart;
                        top = y1 <= yStart ? y1 : yStart;
                    } else {
                        top = y1 >= yStart ? y1 : yStart;
                        bottom = y1 <= yStart ? y1 : yStart;
                    }

                    add(left, top * 1, right, bottom * 1);
                }
            } else {

                // An unstacked bar runs between 0 and y. For y = -3, not inverted, top is 0 and
                // bottom is -3.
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

                add(left, top * 1, right, bottom * 1);
            }
        }

        index = 0;
    }

    /**
     * Adds a bar to the buffer.
     */
    public final void add(float left, float top, float right, float bottom) {

        values[index++] = left;
        values[index++] = top;
        values[index++] = right;
        values[index++] = bottom;
    }
}
