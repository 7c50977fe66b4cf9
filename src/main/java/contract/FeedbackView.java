package contract;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import app.mvp.MvpView;

import java.util.ArrayList;

/**
 * The feedback screen as its presenter (FeedbackPresenter) sees it.
 */
public interface FeedbackView extends MvpView {

    void showProgress(String title);

    /** The send has finished, successfully or not. */
    void onSubmitResult(boolean success);

    void showNetworkUnavailable();

    /**
     * The feedback types to offer, and the indices of those to preselect (null when none was
     * asked for).
     */
    void onTypeOptionsChanged(ArrayList<FeedbackTopicInfo> typeInfos, int[] selectIndices);
}
