/*
 * Checks the security question presenter against a view that records each callback as a string in
 * events, so order and content can be asserted. The saved question is written to preferences as
 * JSON before the presenter is created; the main-thread handler is pointed at the main looper so
 * that results posted by the background load run when the test idles it. The test polls for the
 * first event, then checks one matching and one differently cased answer.
 */
package com.sollevik.feature.lock.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;
import lockcontract.VerifySecurityQuestionView;
import security.SecurityQuestionItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The app lock's security question: the saved question is loaded in the background and an
// entered answer must match the saved one exactly.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifySecurityQuestionPresenterTest {
    /**
     * Callbacks in the order they arrived; the checks read them by position.
     */
    private final List<String> events = new ArrayList<>();

    private final VerifySecurityQuestionView view = new VerifySecurityQuestionView() {
        public void showSecurityQuestion(SecurityQuestionItem question) { events.add("asked " + question.code); }
        public void onAnswerCorrect() { events.add("correct"); }
        public void onAnswerWrong() { events.add("wrong"); }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    };

    /**
     * Builds an answer with code 2, the same code as the saved question, carrying the given text.
     */
    private SecurityQuestionItem answer(String text) {
        SecurityQuestionItem item = new SecurityQuestionItem(2);
        item.answer = text;
        return item;
    }

    @Test
    public void loadsTheSavedQuestionAndChecksAnswers() throws Exception {
        // Without this, results posted by the presenter would not reach the looper the test idles.
        MainThreadHandler.handler = new Handler(Looper.getMainLooper());
        BrowserPrefs.prefs.putString(view.getContext(), "security_question_info", "{\"code\":2,\"answerText\":\"Rex\"}");
        VerifySecurityQuestionPresenter presenter = new VerifySecurityQuestionPresenter();
        presenter.attachView(view);

        presenter.verifyAnswer(answer("Rex"));
        assertEquals("nothing to check against before the question is loaded", 0, events.size());

        presenter.loadQuestion();
        // Polls for up to about five seconds, 500 rounds of 10 ms, idling the main looper after
        // each sleep.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("asked 2", events.get(0));

        presenter.verifyAnswer(answer("Rex"));
        // Differs from the saved answer only in case and is judged wrong, so the comparison is
        // case-sensitive.
        presenter.verifyAnswer(answer("rex"));
        assertEquals("correct", events.get(1));
        assertEquals("wrong", events.get(2));
    }
}
