/*
 * Declares the calls the main browser screen makes on its presenter; the signatures are all that
 * is fixed here, so what each call does is decided by the implementing class.
 */
package contract;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import app.callback2.ExitConfirmConsumer;
import app.mvp2.Presenter;
import downloadmodel.TabInfo;
import downloadmodel.TaskOptions;

/**
 * The main browser screen's presenter (MainPresenter), as MainActivity, its dialogs and its tab
 * list call it.
 */
public interface MainPresenterContract extends Presenter {

    void showPanel(ExitConfirmConsumer consumer);

    void showAlias(long tabId, String url);

    void sendMessage(long msgTo, Message msgFrom, String text, boolean data);

    void showInfo(TaskOptions message);

    void showTabItem(TabInfo info);

    /**
     * The saved state may be null, which every implementation must accept.
     */
    void onInit(@Nullable Bundle savedState);

    void showId(long itemId);

    void hideAll();

    void showQuad(String fileName, String contentType, String url, String referer);

    void setActive(boolean isUpgrade);
}
