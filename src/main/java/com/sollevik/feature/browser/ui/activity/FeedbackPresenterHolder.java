package com.sollevik.feature.browser.ui.activity;

import app.lifecycle2.Logger2;

/**
 * The one holder that the download manager attaches to when it is created and resumes on each
 * resume, and to which the security screen reports the recovery way it was opened with.
 * Written from its callers (DownloadManagerActivity, SetSecurityActivity).
 */
public final class FeedbackPresenterHolder {

    public static final Logger2 logger = new Logger2("FeedbackPresenterHolder");

    private static volatile FeedbackPresenterHolder instance;

    /** Set once the download manager has attached. */
    public boolean attached;
    /** How many times the attached screen has resumed. */
    public int resumeCount;
    /** The recovery way last reported by the security screen, -1 before any. */
    public int securityWay = -1;

    public static FeedbackPresenterHolder getInstance() {
        if (instance == null) {
            synchronized (FeedbackPresenterHolder.class) {
                if (instance == null) {
                    instance = new FeedbackPresenterHolder();
                }
            }
        }
        return instance;
    }

    public void attach() {
        attached = true;
        logger.d("attach");
    }

    public void resume() {
        if (attached) {
            resumeCount++;
        }
        logger.d("resume, count: " + resumeCount);
    }

    public void reportSecurityWay(int securityWay) {
        this.securityWay = securityWay;
        logger.d("reportSecurityWay: " + securityWay);
    }
}
