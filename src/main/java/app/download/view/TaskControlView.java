/*
 * Callback contract extending Presenter that shows a PlayerState and starts, stops, updates or
 * removes a task by long id.
 */
package app.download.view;

import app.mvp2.Presenter;
import media.PlayerState;

public interface TaskControlView extends Presenter {

    void showTaskInfo(PlayerState playerState);

    void onStop(long id);

    void onUpdate(long id, String newName);

    void onStart(long id);

    void onRemove(long id);
}
