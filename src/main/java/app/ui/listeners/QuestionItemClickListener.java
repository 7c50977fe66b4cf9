/*
 * Handles a tap in the security question list by copying the chosen question's text and code into
 * the owning view and recording its index. SecurityQuestionPopupListener reads that index to
 * highlight the selection the next time the popup opens.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.belnorex.views.VTSecurityQuestionView;

import app.security.model.SecurityQuestion;

public final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final VTSecurityQuestionView owner;

    public QuestionItemClickListener(VTSecurityQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        VTSecurityQuestionView vtView = this.owner;
        SecurityQuestion q = vtView.questionInfos.get(position);
        if (q != null) {
            vtView.questionTextView.setText(q.text);
            vtView.defaultQuestionCode = q.code;
            vtView.selectedIndex = position;
        }
        // The popup is dismissed even when the entry is null.
        vtView.popupWindow.dismiss();
    }
}
