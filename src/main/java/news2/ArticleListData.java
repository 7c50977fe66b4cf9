package news2;

import java.util.List;

/**
 * The index has no getter; callers read only the list and the next cursor.
 */
public class ArticleListData {
    @Id.c_2("index")
    private int index;
    @Id.c_2("list")
    private List<NewsArticle> list;
    @Id.c_2("next_cursor")
    private int nextCursor;

    public final List<NewsArticle> getList() {
        return this.list;
    }

    public final int getNextCursor() {
        return this.nextCursor;
    }
}
