package views.contract;

import app.dialog.DialogParams;
import app.models.SecurityQuestion;

/**
 * Extends DialogParams; showMedia takes a SecurityQuestion.
 */
public interface PlayerView2 extends DialogParams {
    void showVideoTitle(String title);
    void showPosition(int position);
    void showMedia(SecurityQuestion question);
}
