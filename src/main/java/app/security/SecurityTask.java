/*
 * Runnable whose kind picks one of two jobs. Kind 0 loads security data for a
 * SetSecurityPresenter: flag 1 parses the stored question JSON and posts a SecurityQuestionShower,
 * and flag 2 reads the safety email and posts an ActionRunnable6 with code 7. Any other flag does
 * nothing. Every other kind starts a drag selection in the MediaSelectFragment of a
 * SelectAllStateUpdater.
 */
package app.security;

import android.content.Context;

import com.applovin.impl.SecurityQuestionShower;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;

import app.browser.videolist.MediaSelectFragment;
import app.dispatch4.ActionRunnable6;
import app.browser.videolist.SelectAllStateUpdater;
import app.dragselect.DragSelectTouchListener;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import downloadmodel.DownloadRecord;
import lockcontract.SetSecurityView;
import security.SecurityQuestionItem;

public final class SecurityTask
        implements Runnable {

    public final int kind;
    /**
     * The type of target, and of payload below, depends on kind: a presenter and a view for kind
     * 0, an updater and a DownloadRecord otherwise.
     */
    public final Object target;
    public final int flag;
    public final Object payload;

    /**
     * Argument order is target, flag, kind, payload, which differs from the field order; callers
     * must pass kind third.
     */
    public SecurityTask(Object target, int flag, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                SelectAllStateUpdater updater = (SelectAllStateUpdater) target;
                DownloadRecord item = (DownloadRecord) payload;
                MediaSelectFragment fragment = updater.fragment;

                // The drag is skipped if the fragment is detached or has no drag helper; flag and
                // the record's paused value go straight to startDrag.
                if (!fragment.isDetached()) {
                    DragSelectTouchListener helper = fragment.dragSelectHelper;

                    if (helper != null) {
                        helper.startDrag(flag, item.paused);
                    }
                }
                break;
            }

            case 0: {
                SetSecurityPresenter presenter = (SetSecurityPresenter) target;
                SetSecurityView view = (SetSecurityView) payload;
                int taskType = flag;

                if (taskType == 1) {
                    Context context = view.getContext();
                    PreferencesHelper prefs = BrowserPrefs.prefs;
                    // With nothing saved, parseJson receives the empty default.
                    String info = prefs.getString(context, "security_question_info", "");
                    SecurityQuestionItem secQuestionItem = new SecurityQuestionItem();
                    secQuestionItem.parseJson(info);

                    SecurityQuestionShower command =
                            new SecurityQuestionShower(2, presenter, secQuestionItem);

                    MainThreadHandler.post(command);

                } else if (taskType == 2) {
                    Context context = view.getContext();
                    PreferencesHelper prefs = BrowserPrefs.prefs;
                    // The default here is null, so ActionRunnable6 gets null when no email key
                    // exists, while SaveSecurityAnswerTask stores an empty string.
                    String info = prefs.getString(context, "SafetyEmail", null);
                    ActionRunnable6 command =
                            new ActionRunnable6(7, presenter, info);

                    MainThreadHandler.post(command);
                }

                break;
            }
        }
    }
}
