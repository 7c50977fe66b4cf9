/*
 * Stream header record with version, profile, level, label and bitrate; its type is 4.
 */
package app.data;

public final class HeaderConfig extends BaseRecord {
    public int version;
    public int profile;
    public int level;
    public String label = "";
    public long bitrate;
    {
        this.type = 4;
    }

    public HeaderConfig() {}
}
