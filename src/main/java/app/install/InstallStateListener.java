package app.install;

import com.google.android.play.core.install.InstallState;

import listeners.Listener;

/**
 * Listener for install state updates.
 */
public interface InstallStateListener extends Listener<InstallState> {
}
