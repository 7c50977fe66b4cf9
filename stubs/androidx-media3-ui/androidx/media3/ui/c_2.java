// Stand-in for AndroidX Media3 UI (androidx.media3:media3-ui), which no reachable registry serves
// here: the time bar under its shortened name, with the two steps that the program's holder
// video.gl.DeferredViewAction calls. Nothing creates a time bar, so they do nothing.
package androidx.media3.ui;

public interface c_2 {
    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);
}
