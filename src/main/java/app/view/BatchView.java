package app.view;

import java.util.ArrayList;

import base.DialogParams;

/**
 * View contract that shows one raw task list, or two raw lists together.
 */
public interface BatchView extends DialogParams {

    void showBatch(final ArrayList tasks);

    void showMerged(final ArrayList tasks, final ArrayList tasks2);
}
