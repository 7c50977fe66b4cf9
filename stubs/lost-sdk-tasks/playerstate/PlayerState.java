// Stand-in for an outside media player's state (under the lost name that the program's holder
// app.callback2.TaggedCallback gives it; the names do not tell its product): memberless, since the
// holder only hands it on to a PlaybackListener.
package playerstate;

public class PlayerState {
}
