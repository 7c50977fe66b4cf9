package news2;

import androidx.annotation.Nullable;

/**
 * Before any value is assigned, code is 0, data is null and msg is "".
 */
public class CategoryResponse {
    @Id.c_2("code")
    private int code;
    @Id.c_2("data")
    @Nullable
    private CategoryData data;
    @Id.c_2("msg")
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
