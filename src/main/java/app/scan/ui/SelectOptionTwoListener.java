/*
 * Marks option two as chosen: sets the selected state on the first icon passed in, clears it on
 * the second, and sets the handler's selectedOption to 1.
 */
package app.scan.ui;

import android.view.View;
import android.widget.ImageView;

public final class SelectOptionTwoListener implements View.OnClickListener {
    public final ControlsHandler handler;
    public final ImageView optionTwoIcon;
    public final ImageView optionOneIcon;

    /**
     * Takes the option-two icon before the option-one icon, the same order SelectOptionOneListener
     * uses.
     */
    public SelectOptionTwoListener(ControlsHandler handler, ImageView v1, ImageView v2) {
        this.handler = handler;
        this.optionTwoIcon = v1;
        this.optionOneIcon = v2;
    }

    @Override
    public final void onClick(View view) {
        ControlsHandler ctrl = this.handler;
        optionTwoIcon.setSelected(true);
        optionOneIcon.setSelected(false);
        ctrl.selectedOption = 1;
    }
}
