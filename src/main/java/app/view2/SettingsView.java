package app.view2;

import app.model.VideoPlayInfo;
import app.mvp2.Presenter;

public interface SettingsView extends Presenter {
    /**
     * Takes a VideoPlayInfo, the same model type SelectionView and MediaView2 use.
     */
    void showSetting(VideoPlayInfo setting);

    void reloadSettings();
}
