/*
 * Gson-mapped pair of a category key and its display name. Only the display name can be replaced
 * after parsing, through its setter, and toString prints both fields.
 */
package news2;

import com.google.gson.annotations.SerializedName;

import app.callback.StringUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewsCategoryInfo {
    @SerializedName("category")
    @Nullable
    private String category;
    @SerializedName("display_name")
    @Nullable
    private String displayName;

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(@Nullable String str) {
        this.displayName = str;
    }

    @Override // java.lang.Object
    @NonNull
    public final String toString() {
        // A null category is appended as the text null, because StringBuilder.append writes that
        // for a null String.
        StringBuilder builder = new StringBuilder("NewsCategoryInfo{category='");
        builder.append(this.category);
        builder.append("', displayName='");
        // StringUtils.appendAndToString receives the builder, the display name and the closing
        // quote-brace suffix to finish the text.
        return StringUtils.appendAndToString(builder, this.displayName, "'}");
    }
}
