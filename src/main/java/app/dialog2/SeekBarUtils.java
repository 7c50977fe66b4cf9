/*
 * Sets a seek bar's minimum to 50. The platform setMin used here requires API level 26.
 */
package app.dialog2;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarUtils {
    public static void setSeekBarMin(AppCompatSeekBar seekBar) {
        seekBar.setMin(50);
    }
}
