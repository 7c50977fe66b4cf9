/*
 * A clickable row that shows one of six fixed security questions and tracks which one is selected.
 * The constructor fills questionInfos with codes 1 to 6 at indices 0 to 5, so a code sits at index
 * code minus one. setDefaultQuestionCode updates selectedIndex and the label,
 * getSelectedSecurityQuestionInfo reads the selection back, and a click hands the view to
 * SecurityQuestionPopupListener.
 */
package com.belnorex.views;

import app.security.model.SecurityQuestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listeners.SecurityQuestionPopupListener;

import io.bidmachine.R;

import java.util.ArrayList;

public class VTSecurityQuestionView extends RelativeLayout {

    public static final int DEFAULT_INDEX = 0;
    public final TextView questionTextView;
    public PopupWindow popupWindow =  new PopupWindow();
    public int viewWidth;

    public final ArrayList<SecurityQuestion> questionInfos = new ArrayList<>();
    /**
     * Index into questionInfos; it starts at 0, the first question, until setDefaultQuestionCode
     * finds a match.
     */
    public int selectedIndex;
    public int defaultQuestionCode;

    public VTSecurityQuestionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        questionInfos.add(new SecurityQuestion(getQuestionText(1, context), 1));
        questionInfos.add(new SecurityQuestion(getQuestionText(2, context), 2));
        questionInfos.add(new SecurityQuestion(getQuestionText(3, context), 3));
        questionInfos.add(new SecurityQuestion(getQuestionText(4, context), 4));
        questionInfos.add(new SecurityQuestion(getQuestionText(5, context), 5));
        questionInfos.add(new SecurityQuestion(getQuestionText(6, context), 6));
        // Attached to this view, so the returned view is this host and findViewById searches its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(one.browser.video.downloader.web.navigation.R.layout.view_custom_security_question, this, true);
        questionTextView = view.findViewById(R.id.textView);
        setOnClickListener(new SecurityQuestionPopupListener(this, context));
    }

    /**
     * Maps codes 1 to 6 to their string resources; any other code yields an empty string.
     */
    public static String getQuestionText(int code, Context context) {
        switch (code) {
            case 1:
                return context.getString(one.browser.video.downloader.web.navigation.R.string.security_question_1);
            case 2:
                return context.getString(one.browser.video.downloader.web.navigation.R.string.security_question_2);
            case 3:
                return context.getString(one.browser.video.downloader.web.navigation.R.string.security_question_3);
            case 4:
                return context.getString(one.browser.video.downloader.web.navigation.R.string.security_question_4);
            case 5:
                return context.getString(one.browser.video.downloader.web.navigation.R.string.security_question_5);
            case 6:
                return context.getString(one.browser.video.downloader.web.navigation.R.string.security_question_6);
            default:
                return "";
        }
    }

    public SecurityQuestion getSelectedSecurityQuestionInfo() {
        // Any index from 0 to 5 returns the stored question itself, not a new object.
        if (selectedIndex < questionInfos.size()) {
            return questionInfos.get(selectedIndex);
        }
        // No question selected: fall back to one holding only the default code
        SecurityQuestion question = new SecurityQuestion(0);
        question.text = "";
        question.code = defaultQuestionCode;
        return question;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the width from the latest size change.
        viewWidth = w;
    }

    public void setDefaultQuestionCode(int defaultCode) {
        defaultQuestionCode = defaultCode;
        // Picks the first entry with a matching code, so code 4 sets selectedIndex to 3; an
        // unknown code leaves selectedIndex as it was but still sets the label, which then becomes
        // empty.
        for (int i = 0; i < questionInfos.size(); i++) {
            if (questionInfos.get(i).code == defaultQuestionCode) {
                selectedIndex = i;
                break;
            }
        }
        // findViewById can return null if the layout lacks that id.
        if (questionTextView != null)
            questionTextView.setText(getQuestionText(defaultCode, getContext()));
    }

}
