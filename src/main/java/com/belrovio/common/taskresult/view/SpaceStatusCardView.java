/*
 * Renders a MessageCard in the same layout as MessageCardView, but binds only the title,
 * description, icon and positive button. The icon background and progress bar keep whatever state
 * the inflated layout gives them. bindContent reads the card from setData and appends the filled
 * layout, and release has nothing to free. Button clicks go through SpaceStatusClickListener
 * rather than MessageCardClickListener.
 */
package com.belrovio.common.taskresult.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import one.browser.video.downloader.web.navigation.R;

import model.MessageCard;

import cardaction.SpaceStatusClickListener;

public class SpaceStatusCardView extends TaskResultCardView<MessageCard> {

    @Override
    public final void release() {
    }

    @Override
    public final void bindContent() {
        // getData must return a non-null card here, so setData has to be called before
        // bindContent.
        MessageCard card = getData();
        View view = View.inflate(getContext(), R.layout.view_task_result_message_card_view, null);

        TextView title = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(card.title)) {
            title.setText(card.title);
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }

        TextView message = view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(card.description)) {
            message.setText(card.description);
            message.setVisibility(VISIBLE);
        } else {
            message.setVisibility(GONE);
        }

        ImageView titleIconImageView = view.findViewById(R.id.iv_title_icon);
        // Same threshold as MessageCardView: an iconResId of 0 hides the icon.
        if (card.iconResId > MessageCardView.DEFAULT_VALUE) {
            titleIconImageView.setImageResource(card.iconResId);
            titleIconImageView.setVisibility(VISIBLE);
        } else {
            titleIconImageView.setVisibility(GONE);
        }

        Button buttonPos = view.findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(card.buttonText)) {
            buttonPos.setText(card.buttonText);
            buttonPos.setVisibility(VISIBLE);
            if (card.onButtonClick != null) {
                buttonPos.setOnClickListener(new SpaceStatusClickListener(this, card));
            }
        } else {
            buttonPos.setVisibility(GONE);
        }

        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Passes a null AttributeSet, so this card can only be built from code.
     */
    protected SpaceStatusCardView(Context context) {
        super(context, null);
    }
}
