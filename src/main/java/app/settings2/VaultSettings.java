/*
 * Serializable holder of vault preferences: auto-lock and screenshot blocking start on, and
 * lockTimeout starts at -1.
 */
package app.settings2;

import java.io.Serializable;

public final class VaultSettings implements Serializable {

    public boolean autoLockEnabled = true;

    public boolean screenshotBlocked = true;

    public int lockTimeout = -1;

    public VaultSettings() {
    }
}
