package contract;

import android.util.Pair;

import app.mvp2.Presenter;
import submit.FeedbackSubmitParams;

/**
 * The feedback screen's presenter: sends feedback, keeps a draft, and offers the feedback types.
 */
public interface IFeedbackPresenter extends Presenter {

    void sendFeedback(FeedbackSubmitParams submitParams);

    void saveDraft(String feedback, String contactMethod);

    /** The saved content and contact method, or null once the view is gone. */
    Pair<String, String> getDraft();

    void selectFeedbackTypes(String[] selectTypes);

    void cancelSending();
}
