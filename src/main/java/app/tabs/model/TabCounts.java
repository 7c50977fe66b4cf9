/*
 * Holds eight integer counters, four plain and four vault, and serializes them into a flat JSON
 * object whose keys match the field names.
 */
package app.tabs.model;

import app.lifecycle2.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class TabCounts {
  public static final Logger2 LOG = Logger2.of(TabCounts.class);

  public int all = 0;
  /**
   * These non-zero starting values go into the JSON unchanged until a caller overwrites them.
   */
  public int videos = 1;
  public int pictures = 3;
  public int unread = 2;

  public int vaultAll = 0;
  public int vaultVideos = 1;
  public int vaultPictures = 3;
  public int vaultUnread = 2;

  public String toJson() {
    final JSONObject object = new JSONObject();
    try {
      object.put("all", all);
      object.put("videos", videos);
      object.put("pictures", pictures);
      object.put("unread", unread);

      object.put("vaultAll", vaultAll);
      object.put("vaultVideos", vaultVideos);
      object.put("vaultPictures", vaultPictures);
      object.put("vaultUnread", vaultUnread);

      return object.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      // Callers get an empty string instead of an exception if serialization fails.
      return "";
    }
  }
}
