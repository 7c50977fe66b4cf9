package app.view2;

import media.MediaEntry;
import app.mvp2.Presenter;

public interface SettingsView extends Presenter {
    /**
     * Takes a MediaEntry, the same model type SelectionView and MediaView2 use.
     */
    void showSetting(MediaEntry setting);

    void reloadSettings();
}
