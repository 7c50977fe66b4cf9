/*
 * Gson-mapped reply wrapping an optional CategoryData with a numeric code and a message.
 */
package news2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public class CategoryResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    @Nullable
    private CategoryData data;
    @SerializedName("msg")
    @Nullable
    private String msg = "";

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final CategoryData getData() {
        return this.data;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }
}
