// Stand-in for ExoPlayer's audio sink release state (exoplayer-core's DefaultAudioSink keeps its
// release executor, its lock and its count of pending releases private), under the names that the
// program's holder app.dispatch4.TaskDispatcher2 gives them. The program plays no audio through
// this sink, so no release is ever pending.
package app.threads;

import java.util.concurrent.ExecutorService;

public final class ThreadPoolHolder {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
