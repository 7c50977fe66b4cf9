/*
 * Gson-mapped reply with a numeric code, a message and a NewsListData payload, which is null when
 * the JSON has no data key.
 */
package news2;

import com.google.gson.annotations.SerializedName;

public class NewsListResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private NewsListData data;
    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final NewsListData getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }
}
