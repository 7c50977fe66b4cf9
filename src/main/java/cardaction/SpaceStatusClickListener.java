package cardaction;

import android.view.View;

import com.belrovio.common.taskresult.view.SpaceStatusCardView;

import model.MessageCard;

/**
 * Positive button of a space status card: runs the card's button handler on each tap.
 */
public final class SpaceStatusClickListener implements View.OnClickListener {
    public final SpaceStatusCardView view;
    public final MessageCard card;

    public SpaceStatusClickListener(SpaceStatusCardView view, MessageCard card) {
        this.view = view;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        card.onButtonClick.onClick();
    }
}
