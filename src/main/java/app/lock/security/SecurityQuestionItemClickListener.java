/*
 * Applies a choice from the security question popup. The clicked row's question text goes into the
 * view's text field, its code and position become the view's selection, and the popup is closed.
 * The adapter position indexes securityQuestions directly, so that list must follow the row order.
 */
package app.lock.security;

import android.view.View;
import android.widget.AdapterView;

import com.sollevik.feature.lock.ui.view.SecurityQuestionView;

import model.SecurityAnswerInfo;

/**
 * OnItemClickListener for the question list in SecurityQuestionView.
 */
public final class SecurityQuestionItemClickListener implements AdapterView.OnItemClickListener {
    private final SecurityQuestionView questionView;

    public SecurityQuestionItemClickListener(SecurityQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        SecurityQuestionView view2 = this.questionView;
        SecurityAnswerInfo item = (SecurityAnswerInfo) view2.securityQuestions.get(position);
        // A null entry leaves the previous question, code and index in place, yet the popup below
        // still closes.
        if (item != null) {
            view2.questionTextView.setText(item.question);
            view2.defaultQuestionCode = item.code;
            view2.selectedIndex = position;
        }
        view2.popupWindow.dismiss();
    }
}
