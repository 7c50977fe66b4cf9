/*
 * Maps a FeedbackTopicInfo to its name field; any other argument type throws ClassCastException.
 */
package app.ui.callbacks2;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import java.util.function.Function;

public final class TopicNameFunction implements Function {

    @Override
    public final Object apply(Object topic) {
        FeedbackTopicInfo topicInfo = (FeedbackTopicInfo) topic;
        return topicInfo.name;
    }
}
