// Stand-in for ExoPlayer 2's ProgressiveMediaPeriod (com.google.android.exoplayer2.source, package-
// private in exoplayer-core 2.19.1) under the lost name that the program's holder
// app.dispatch3.DispatchRunnable gives it: only the state its seek-map step sets (the seek map, the
// ICY headers, duration, length flag, live flag, data type, listener, prepared flag) and the
// prepare-finishing step, which does nothing here. The library makes its own periods; none of these.
package media.source;

import com.google.android.exoplayer2.extractor.SeekMap;

public class ProgressivePeriod {
    public SeekMap seekIndex;
    public Object icyHeaders;
    public long durationUs;
    public boolean lengthKnown;
    public boolean isLive;
    public int dataType;
    public Object listener;
    public boolean prepared;

    public void maybeFinishPrepare() {
    }
}
