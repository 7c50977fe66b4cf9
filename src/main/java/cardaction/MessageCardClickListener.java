package cardaction;

import android.view.View;

import com.belrovio.common.taskresult.view.MessageCardView;

import model.MessageCard;

/**
 * Positive button of a message card: runs the card's button handler on each tap.
 */
public final class MessageCardClickListener implements View.OnClickListener {
    public final MessageCardView view;
    public final MessageCard card;

    public MessageCardClickListener(MessageCardView view, MessageCard card) {
        this.view = view;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        card.onButtonClick.onClick();
    }
}
