/*
 * A custom layout that offers six fixed security questions, built from string resources for codes
 * 1 to 6, and shows the current one in an inflated text view. A click listener built with this
 * view and the context is set on the whole layout. setDefaultQuestionCode records a code, moves
 * the selection to the list entry with that code and shows its text.
 * getSelectedSecurityQuestionInfo then returns the entry at the selected index. Width, popup
 * window and selection are public fields, so other classes can reach them.
 */
package com.sollevik.feature.lock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import security.SecurityQuestionItem;

import lockui.SecurityQuestionClickListener;

import one.browser.video.downloader.web.navigation.R;

public class SecurityQuestionView extends RelativeLayout {
    /**
     * Entries are added in code order 1 to 6, so for this list an entry's index is its code minus
     * one.
     */
    public final ArrayList securityQuestions;
    /**
     * Starts at 0, the first question; within this file only setDefaultQuestionCode changes it.
     */
    public int selectedIndex;
    public int defaultQuestionCode;
    public static final int defaultIndex = 0;
    /**
     * Holds the width in pixels from the last onSizeChanged; it stays 0 until the view is first
     * sized.
     */
    public int width;
    public PopupWindow popupWindow;
    public final TextView questionTextView;

    public SecurityQuestionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.popupWindow = new PopupWindow();
        this.securityQuestions = new ArrayList<>();
        this.securityQuestions.add(new SecurityQuestionItem(getQuestionText(1, context), 1));
        this.securityQuestions.add(new SecurityQuestionItem(getQuestionText(2, context), 2));
        this.securityQuestions.add(new SecurityQuestionItem(getQuestionText(3, context), 3));
        this.securityQuestions.add(new SecurityQuestionItem(getQuestionText(4, context), 4));
        this.securityQuestions.add(new SecurityQuestionItem(getQuestionText(5, context), 5));
        this.securityQuestions.add(new SecurityQuestionItem(getQuestionText(6, context), 6));
        // Inflating with attachToRoot true adds the layout's views under this view, so the
        // findViewById call searches the inflated children.
        this.questionTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_custom_security_question, this, true).findViewById(io.bidmachine.R.id.textView);
        setOnClickListener(new SecurityQuestionClickListener(this, context));
    }

    /**
     * Maps a question code to its localized text; a code outside 1 to 6, such as 0 or 7, gives an
     * empty string.
     */
    public static String getQuestionText(int i, Context context) {
        switch (i) {
            case 1:
                return context.getString(R.string.security_question_1);
            case 2:
                return context.getString(R.string.security_question_2);
            case 3:
                return context.getString(R.string.security_question_3);
            case 4:
                return context.getString(R.string.security_question_4);
            case 5:
                return context.getString(R.string.security_question_5);
            case 6:
                return context.getString(R.string.security_question_6);
            default:
                return "";
        }
    }

    public SecurityQuestionItem getSelectedSecurityQuestionInfo() {
        // An index inside the list returns the stored item itself; otherwise a new item is built
        // below.
        if (this.selectedIndex < this.securityQuestions.size()) {
            return (SecurityQuestionItem) this.securityQuestions.get(this.selectedIndex);
        }
        // No matching question: fall back to an empty entry carrying the default code
        SecurityQuestionItem item = new SecurityQuestionItem(0);
        item.question = "";
        // The code comes from the last setDefaultQuestionCode, not the 0 passed to the
        // constructor.
        item.code = this.defaultQuestionCode;
        return item;
    }

    @Override
    public final void onSizeChanged(int i, int i1, int i2, int i3) {
        super.onSizeChanged(i, i1, i2, i3);
        // Only the new width is kept; the height and old sizes are ignored.
        this.width = i;
    }

    /**
     * Code 4 makes the loop stop at index 3. A code with no entry leaves selectedIndex as it was,
     * but the label is still set, to empty text for codes outside 1 to 6.
     */
    public void setDefaultQuestionCode(int defaultQuestionCode) {
        this.defaultQuestionCode = defaultQuestionCode;
        for (int index = 0; index < this.securityQuestions.size(); index++) {
            if (((SecurityQuestionItem) this.securityQuestions.get(index)).code == this.defaultQuestionCode) {
                this.selectedIndex = index;
                break;
            }
        }
        if (this.questionTextView != null) {
            this.questionTextView.setText(getQuestionText(defaultQuestionCode, getContext()));
        }
    }
}
