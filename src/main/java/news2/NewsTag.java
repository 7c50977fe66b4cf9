/*
 * Tag with a name fixed at construction and an optional alias that can be changed later.
 */
package news2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NewsTag {
    @Nullable
    public String alias;
    @NonNull
    public final String name;

    public NewsTag(@NonNull String str) {
        this.name = str;
    }
}
