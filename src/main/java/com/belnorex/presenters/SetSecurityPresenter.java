/*
 * Presenter whose three PlayerView2 methods each start one background task on
 * TaskExecutor.executor while a MediaView2 is attached. showVideoTitle starts SecurityActionTask
 * with a title, showPosition starts LoadSecurityInfoTask with a position, and showMedia starts
 * SaveSecurityQuestionTask with a SecurityQuestion. Each task receives this presenter and the view
 * captured at call time.
 */
package com.belnorex.presenters;

import app.lifecycle2.TaskExecutor;

import views.contract.MediaView2;
import views.contract.PlayerView2;

import app.security.model.SecurityQuestion;

import app.mvp2.BasePresenter;

import app.dispatch.LoadSecurityInfoTask;
import app.dispatch.SaveSecurityQuestionTask;
import app.dispatch.SecurityActionTask;

public class SetSecurityPresenter extends BasePresenter<MediaView2> implements PlayerView2 {
    @Override
    public void showVideoTitle(String title) {
        MediaView2 mediaView = attachedView;
        // Only a null view is checked here, so a view without a context still starts the task.
        if (null == mediaView) {
            return;
        }
        SecurityActionTask task = new SecurityActionTask(this,
                mediaView, title);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showPosition(int position) {
        MediaView2 mediaView = attachedView;
        if (null == mediaView) {
            return;
        }
        LoadSecurityInfoTask task = new LoadSecurityInfoTask(this,
                position, mediaView);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showMedia(SecurityQuestion question) {
        MediaView2 mediaView = attachedView;
        if (null == mediaView) {
            return;
        }
        SaveSecurityQuestionTask task = new SaveSecurityQuestionTask(this,
                mediaView, question);
        TaskExecutor.executor.execute(task);
    }

}
