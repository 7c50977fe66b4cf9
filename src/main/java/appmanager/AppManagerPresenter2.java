package appmanager;

import java.util.HashSet;
import java.util.Set;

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

    /** Loads the installed app list. */
    void loadApps();

    /** Uninstalls the given packages one after another. */
    void uninstallPackages(Set<String> packageNames);

    /** Called when the system uninstall screen returns. */
    void onAppUninstalled();
}
