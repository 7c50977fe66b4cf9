/*
 * Holds three counts (playlists, folders, playlists inside folders) and converts them to and from
 * a JSON object with the keys playList, folder and playListInFolder. parseFromJson and toJson use
 * the same key names, so the text from one reads back through the other.
 */
package downloadmodel;

import app.lifecycle2.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistCounts {
    public static final Logger2 log = Logger2.forClass(PlaylistCounts.class);
    public int playListCount = 0;
    public int folderCount = 0;
    public int playListInFolderCount = 0;

    public final void parseFromJson(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // optInt makes a missing or non-numeric key read as 0; only text that is not a JSON
            // object throws, and then the error is logged and all three fields keep their earlier
            // values.
            this.playListCount = jsonObject.optInt("playList", 0);
            this.folderCount = jsonObject.optInt("folder", 0);
            this.playListInFolderCount = jsonObject.optInt("playListInFolder", 0);
        } catch (JSONException e) {
            log.error(null, e);
            e.printStackTrace();
        }
    }

    public final String toJson() {
        JSONObject jSONObject = new JSONObject();
        // For example, counts 2, 1 and 0 give an object holding playList 2, folder 1 and
        // playListInFolder 0; the empty string is returned only if a put throws.
        try {
            jSONObject.put("playList", this.playListCount);
            jSONObject.put("folder", this.folderCount);
            jSONObject.put("playListInFolder", this.playListInFolderCount);
            return jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
