package appmanager;

import java.util.HashSet;

import app.mvp2.Presenter;

/**
 * The presenter of the app manager screen, as its dialogs and listeners call it.
 */
public interface AppManagerPresenter2 extends Presenter {
    /** Runs the action that the app detail dialog offers for the package. */
    void performAppAction(String packageName);

    /** Backs up the APK of one package. */
    void backupApp(String packageName);

    /** Backs up the APKs of the given packages. */
    void backupApps(HashSet packageNames);

    /** Takes the packages selected in the list. */
    void processSelection(HashSet packageNames);
}
