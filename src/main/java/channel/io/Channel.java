/*
 * Contract for a channel that can be closed and that exposes its local and remote numeric
 * identifiers.
 */
package channel.io;

import java.io.Closeable;

import qe0.n_2;

public interface Channel extends Closeable, n_2, qe0.f_2 {
    int getRemoteId();

    int getLocalId();
}
