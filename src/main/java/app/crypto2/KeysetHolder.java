/*
 * Wraps one CloudFragment as an EncryptedEntryStore callback, exposing it through a final field.
 */
package app.crypto2;

import app.appslist.CloudFragment;

public final class KeysetHolder implements EncryptedEntryStore.Callback {
    public final CloudFragment keyset;

    public KeysetHolder(CloudFragment keyset) {
        this.keyset = keyset;
    }
}
