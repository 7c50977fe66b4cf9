/*
 * Marks option one as chosen: clears the selected state of the first icon passed in, sets it on
 * the second, and sets the handler's selectedOption to 0.
 */
package app.scan.ui;

import android.view.View;
import android.widget.ImageView;

public final class SelectOptionOneListener implements View.OnClickListener {
    public final ControlsHandler handler;
    public final ImageView optionTwoIcon;
    public final ImageView optionOneIcon;

    /**
     * Takes the option-two icon before the option-one icon, the same order SelectOptionTwoListener
     * uses.
     */
    public SelectOptionOneListener(ControlsHandler handler, ImageView v1, ImageView v2) {
        this.handler = handler;
        this.optionTwoIcon = v1;
        this.optionOneIcon = v2;
    }

    @Override
    public final void onClick(View view) {
        ControlsHandler ctrl = this.handler;
        optionTwoIcon.setSelected(false);
        optionOneIcon.setSelected(true);
        ctrl.selectedOption = 0;
    }
}
