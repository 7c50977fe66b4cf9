package app.movecopy;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnolin.activities.DatabaseViewerActivity;

/**
 * One table of the database that DatabaseViewerActivity opened, added over its table list by
 * ui.listeners.DatabaseItemClickListener with the table's name under "table". The rows are shown
 * as an HTML table, a header row of column names first; the toolbar shows the table's name until
 * Back returns to the list (the activity then puts the file name back).
 */
public class DatabaseTableFragment extends Fragment {
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DatabaseViewerActivity activity = (DatabaseViewerActivity) requireActivity();
        String table = requireArguments().getString("table");
        activity.toolbar.setTitle(table);
        // A table name can't be a query parameter, so it is quoted as an identifier instead.
        Cursor cursor = activity.database.rawQuery("SELECT * FROM \"" + table.replace("\"", "\"\"") + "\"", null);
        StringBuilder html = new StringBuilder("<html><body><table border='1'><tr>");
        try {
            for (String column : cursor.getColumnNames()) {
                html.append("<th>").append(TextUtils.htmlEncode(column)).append("</th>");
            }
            html.append("</tr>");
            while (cursor.moveToNext()) {
                html.append("<tr>");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Blobs can't be shown as text, so they are named by type only.
                    String value = cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "(blob)" : cursor.getString(i);
                    html.append("<td>").append(value == null ? "" : TextUtils.htmlEncode(value)).append("</td>");
                }
                html.append("</tr>");
            }
        } finally {
            cursor.close();
        }
        html.append("</table></body></html>");
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
    }
}
