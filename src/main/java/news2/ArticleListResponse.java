/*
 * Gson-mapped top-level reply carrying a numeric code, a message and an ArticleListData payload;
 * each field keeps its default, null or 0, when its key is missing.
 */
package news2;

import com.google.gson.annotations.SerializedName;

public class ArticleListResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private ArticleListData data;
    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final ArticleListData getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }
}
