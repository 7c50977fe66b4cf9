/*
 * Gson-mapped page of NewsItem entries with a next_cursor value; index is read but has no getter.
 */
package news2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListData {
    @SerializedName("index")
    private int index;
    @SerializedName("list")
    private List<NewsItem> list;
    @SerializedName("next_cursor")
    private int nextCursor;

    public final List<NewsItem> getList() {
        return this.list;
    }

    public final int getNextCursor() {
        return this.nextCursor;
    }
}
