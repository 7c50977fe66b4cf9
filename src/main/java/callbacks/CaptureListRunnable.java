package callbacks;

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;

import java.util.ArrayList;

import app.view.PendingIntentView;

/**
 * Runnable holder of the program's own code (its real name was lost); kind picks the case:
 * 1: app.browser.task.UriBuildDispatchTask built the content URIs of the videos to delete (API 30
 * and later without all-files access); the view gets them to ask the system to delete them.
 */
public final class CaptureListRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CaptureListRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1 -> {
                AllLocalVideoListPresenter presenter = (AllLocalVideoListPresenter) target;
                ((PendingIntentView) presenter.view).showFiles((ArrayList) argument);
            }
            default -> {
            }
        }
    }
}
