/*
 * Renders a MessageCard as a card with an optional title, text, icon, progress bar and action
 * button. bindContent reads the card that setData stored earlier and inflates a fresh message
 * layout. Each part is shown only when its card field holds a value and is hidden otherwise, and
 * the filled layout is then appended to this card. release has nothing to free.
 */
package com.belrovio.common.taskresult.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.view.HorizontalProgressBar;

import one.browser.video.downloader.web.navigation.R;

import model.MessageCard;

import cardaction.MessageCardClickListener;

public class MessageCardView extends TaskResultCardView<MessageCard> {

    /**
     * Threshold for iconResId: only ids greater than this show an icon, so an id of 0 hides it.
     * SpaceStatusCardView shares this value.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void release() {
    }

    @Override
    public final void bindContent() {
        // setData must already have run with a non-null card, because every field below is read
        // from it directly. Each call appends a newly inflated layout and removes nothing added
        // earlier.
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
        if (card.iconResId > DEFAULT_VALUE) {
            titleIconImageView.setImageResource(card.iconResId);
            titleIconImageView.setVisibility(VISIBLE);
        } else {
            titleIconImageView.setVisibility(GONE);
        }
        // The icon background colour is applied even when the icon itself is hidden.
        view.findViewById(R.id.ll_icon_bg).setBackgroundColor(card.backgroundColor);

        HorizontalProgressBar progressBar = view.findViewById(R.id.progress_bar);
        if (card.showProgress) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(card.progress);
            progressBar.setBackgroundColor(card.progressBackgroundColor);
            progressBar.setForegroundColor(card.progressColor);
            // Progress is read against a maximum of 100, so a card progress of 40 fills 40 of 100.
            progressBar.setMax(100);
        } else {
            progressBar.setVisibility(GONE);
        }

        Button buttonPos = view.findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(card.buttonText)) {
            buttonPos.setText(card.buttonText);
            buttonPos.setVisibility(VISIBLE);
            // Without onButtonClick the button still shows its text but has no listener.
            if (card.onButtonClick != null) {
                buttonPos.setOnClickListener(new MessageCardClickListener(this, card));
            }
        } else {
            buttonPos.setVisibility(GONE);
        }

        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MessageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
