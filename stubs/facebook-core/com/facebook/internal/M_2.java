// Stand-in for a Facebook SDK internal (facebook-core), under the shortened name that the program's
// merged holder app.ui.listener.CallbackListener gives it: only its callback type a_2, which the
// holder implements; the holder shows no step of it, and nothing of the SDK calls it here.
package com.facebook.internal;

public final class M_2 {
    public interface a_2 {
    }
}
