/*
 * Callback contract extending Presenter for a message list: messages are shown, updated and
 * removed by long id, and TabInfo items, TaskOptions info and an ExitAppConsumer are passed in.
 */
package app.download.view;

import android.os.Message;

import app.mvp2.Presenter;
import app.ui.listener3.ExitAppConsumer;
import downloadmodel.TabInfo;
import downloadmodel.TaskOptions;

public interface MessageView extends Presenter {


    void showMessageList(ExitAppConsumer exitAppConsumer);

    void showMessageDetail(String first, String second, String third, String fourth);

    void showMessageItem(TabInfo itemHolder);

    void removeMessage(long id);

    void clearMessages();

    void updateMessage(long id, String message);

    void setMessageVisible(boolean visible);

    void showMessageInfo(TaskOptions info);

    /**
     * Takes an android.os.Message together with its id, a data string and a flag in one call.
     */
    void handleMessage(long id, Message message, String data, boolean flag);


}
