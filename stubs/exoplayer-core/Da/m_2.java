// Stand-in for ExoPlayer's audio renderer event listener (exoplayer-core), whose event dispatcher
// keeps its listener private; under the shortened name that the program's holder
// app.dispatch4.ActionRunnable7 gives it: the listener's codec-error callback (a no-op default, as
// in the library) and the dispatcher's handler (a) and listener (b). The program never makes one,
// so no listener is told anything.
package Da;

import android.os.Handler;

public interface m_2 {
    default void onAudioCodecError(Exception audioCodecError) {
    }

    final class a_2 {
        public Handler a;
        public m_2 b;
    }
}
