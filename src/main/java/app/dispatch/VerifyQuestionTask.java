/*
 * Runs one of three actions by kind. Kind 0 loads the stored security question, replaces its
 * numeric code with the matching localized question text and posts it to the
 * VerifySecurityQuestionPresenter as SecurityStateRunnable kind 0. Kind 1 hands an exception to
 * EventDispatcher.j. Any other kind writes a download task's state to the VideoDownloadManager's
 * store.
 */
package app.dispatch;

import android.content.Context;

import com.belnorex.presenters.VerifySecurityQuestionPresenter;
import com.belnorex.security.VerifySecurityQuestionActivity;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import views.contract.ScanView;

import video.download.VideoDownloadManager;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

import one.browser.video.downloader.web.navigation.R;

import app.security.model.SecurityQuestion;

import task.VideoTaskItem;

import app.vault.files.VaultPreferences;

public final class VerifyQuestionTask implements Runnable {
    public final int actionKind;
    public final Object target;
    public final Object argument;

    public VerifyQuestionTask(int kind, Object target, Object argument) {
        this.actionKind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.actionKind) {
            case 0: {
                VerifySecurityQuestionPresenter presenter = (VerifySecurityQuestionPresenter) target;
                ScanView view = (ScanView) argument;
                Context ctx = view.getContext();
                PreferencesHelper prefs = VaultPreferences.prefs;
                // Falls back to an empty string when nothing is saved; SecurityQuestion.parse
                // handles whatever it is given.
                String questionInfo = prefs.getString(ctx, "security_question_info", "");

                SecurityQuestion question = new SecurityQuestion();
                question.parse(questionInfo);

                // Resolve the stored question code to its display text
                String desc = "";
                // The view must be the VerifySecurityQuestionActivity, whose getString resolves
                // the question resources.
                VerifySecurityQuestionActivity activity = (VerifySecurityQuestionActivity) view;
                // Codes 1 to 6 map one to one onto the question strings, and any other code leaves
                // the text empty. For example, a stored code of 3 yields the security_question_3
                // text.
                switch (question.code) {
                    case 1: {
                        desc = activity.getString(R.string.security_question_1);
                        break;
                    }
                    case 2: {
                        desc = activity.getString(R.string.security_question_2);
                        break;
                    }
                    case 3: {
                        desc = activity.getString(R.string.security_question_3);
                        break;
                    }
                    case 4: {
                        desc = activity.getString(R.string.security_question_4);
                        break;
                    }
                    case 5: {
                        desc = activity.getString(R.string.security_question_5);
                        break;
                    }
                    case 6: {
                        desc = activity.getString(R.string.security_question_6);
                        break;
                    }
                }

                // The text is filled in before the post, so the presenter receives a question that
                // is ready to show.
                question.text = desc;

                MainThreadHandler.post(new SecurityStateRunnable(0, presenter, question));
                break;
            }
            case 1: {
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) target,
                        (Exception) argument);
                break;
            }
            // Same store update as the default branch of SecurityStateRunnable.
            default: {
                ((VideoDownloadManager) target).store.updateVideoDownloadInfo((VideoTaskItem) argument);
            }
        }
    }
}
