/*
 * Reports whether a TopicAdapter has at least one selected topic, as a boxed Boolean, so an empty
 * selection map gives false.
 */
package app.ui.callbacks2;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Function;

public final class TopicSelectedFunction implements Function {

    @Override
    public final Object apply(Object arg) {
        AdvancedFeedbackActivity.TopicAdapter topicAdapter = (AdvancedFeedbackActivity.TopicAdapter) arg;
        return Boolean.valueOf(!topicAdapter.selectedTopics.isEmpty());
    }
}
