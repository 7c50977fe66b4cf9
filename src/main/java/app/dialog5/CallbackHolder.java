package app.dialog5;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belnorex.presenters.VaultVideoPlayerPresenter;

import app.view2.VaultView;

/**
 * Runnable holder of the program's own code: kind picks the action, and target and argument take
 * the types that kind needs.
 * <ul>
 * <li>0: the vault file list starts the player (target a Fragment, argument the Intent) once the
 * interstitial attempt is over;</li>
 * <li>2: a vault video was renamed (target the VaultVideoPlayerPresenter, argument the new path):
 * the attached view shows the new path;</li>
 * <li>3: a new file is being created in the file explorer (target the creation listener, argument
 * the file item): nothing is shown while it is created.</li>
 * </ul>
 */
public final class CallbackHolder implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackHolder(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Fragment) target).startActivity((Intent) argument);
                return;
            case 2: {
                VaultView view = (VaultView) ((VaultVideoPlayerPresenter) target).view;
                if (view != null) {
                    view.showVaultPath((String) argument);
                }
                return;
            }
            default:
                return;
        }
    }
}
