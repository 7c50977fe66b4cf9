package app.appicon;

import imageload.Key;

public interface AppIconModel extends Key {
    String getPackageName();
}
