package model;

/**
 * One recommended website shortcut: its name, url and icon resource id (res_id), and whether the
 * loader's url filter accepted it.
 */
public final class ActionInfo {
    public String name;
    public String url;
    public int resId;
    public boolean accepted;
}
