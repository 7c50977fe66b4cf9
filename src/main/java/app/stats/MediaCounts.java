/*
 * Holds media counts, both general and vault, and writes them as a JSON object with one integer
 * field per count, each under its field name.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle2.Logger2;

public final class MediaCounts {

    public static final Logger2 LOG = Logger2.forClass(MediaCounts.class);

    public int all;

    public int videos;

    public int pictures;

    public int unread;

    public int vaultAll;
    public int vaultVideos;
    public int vaultPictures;
    public int vaultUnread;


    /**
     * The fields start at 0, 1, 3 and 2 rather than zero, with the same pattern for the vault set.
     */
    public MediaCounts() {
        this.all = 0;
        this.videos = 1;
        this.pictures = 3;
        this.unread = 2;

        this.vaultAll = 0;
        this.vaultVideos = 1;
        this.vaultPictures = 3;
        this.vaultUnread = 2;
    }

    public final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("all", this.all);
            json.put("videos", this.videos);
            json.put("pictures", this.pictures);
            json.put("unread", this.unread);

            json.put("vaultAll", this.vaultAll);
            json.put("vaultVideos", this.vaultVideos);
            json.put("vaultPictures", this.vaultPictures);
            json.put("vaultUnread", this.vaultUnread);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws; the stack trace is printed and an empty string is
        // returned in place of JSON.
        return "";
    }

}
