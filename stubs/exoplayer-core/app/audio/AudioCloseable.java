// Stand-in for the signal that ExoPlayer's audio sink opens once an audio track has been released
// (exoplayer-core's DefaultAudioSink, private in the library), under the name that the program's
// holder app.dispatch4.TaskDispatcher2 gives it. No track is ever released through it.
package app.audio;

public interface AudioCloseable {
    void close();
}
