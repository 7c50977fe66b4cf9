package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.video.RepeatMode;

/**
 * The repeat mode that the player screen saves (its int value under "video_play_repeat_mode" in
 * the "th_video_player_config" preferences); RepeatList when none is saved.
 */
public final class RepeatModeProvider {

    public static RepeatMode getRepeatMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
        int value = sp == null ? RepeatMode.RepeatList.value : sp.getInt("video_play_repeat_mode", RepeatMode.RepeatList.value);
        for (RepeatMode mode : RepeatMode.values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return RepeatMode.RepeatList;
    }
}
