package com.welvelix.feedback.model;

/**
 * One feedback type: its key (e.g. "Crash", matched against FeedbackParam.feedbackTypes) and the
 * name shown for it.
 */
public class FeedbackTopicInfo {
    public final String type;
    public final String name;

    public FeedbackTopicInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
