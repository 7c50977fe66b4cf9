package news2;

/**
 * Code, data and msg all start at their defaults until assigned.
 */
public class ArticleListResponse {
    @Id.c_2("code")
    private int code;
    @Id.c_2("data")
    private ArticleListData data;
    @Id.c_2("msg")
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
