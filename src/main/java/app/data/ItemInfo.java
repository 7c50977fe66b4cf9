/*
 * Plain mutable holder of five public string fields, all left null by both constructors.
 */
package app.data;

public final class ItemInfo {
    public String title;
    public String link;
    public String summary;
    public String extra;
    public String imageUrl;

    public ItemInfo() {}

    public ItemInfo(int i) {}
}
