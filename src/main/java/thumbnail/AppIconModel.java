package thumbnail;

import X3.f_2;

public interface AppIconModel extends f_2 {
    /**
     * Package name passed to PackageManager to look up the installed app's icon.
     */
    String getPackageName();
}
