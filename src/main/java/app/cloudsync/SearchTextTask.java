/*
 * Finds every case-insensitive occurrence of a query in the editor's text and highlights them.
 * onPreExecute copies the editor, buttons, text and the activity's shared results list into
 * fields. doInBackground scans the text and appends match ranges with line numbers to that list.
 * onPostExecute adds background spans, sets the navigation buttons and jumps to the first match
 * through the activity's click handler. `matches` is the activity's own searchResults list and is
 * never cleared here, so new matches are added to whatever it already holds.
 */
package app.cloudsync;

import app.ui.BaseActivity;
import app.common.ArrayUtils;
import app.logs.KeyValue;
import app.vault.transfer.NestedIntPair;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnolin.activities.TextEditorActivity;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;

public final class SearchTextTask extends AsyncTask<Editable,Void,ArrayList<NestedIntPair>> {
    public TextEditorActivity activity;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ArrayList<NestedIntPair> matches;
    public EditText editor;
    public Editable text;
    public int textLength;
    public StringReader reader;
    public LineNumberReader lineReader;
    @Override
    public final ArrayList<NestedIntPair> doInBackground(Editable... editables) {
        final int l = editables[0].length();
        // Slides a window of query length l over every start offset from 0 to length − l. For
        // example, a text of length 10 and a query of length 3 try offsets 0 to 7. The loop does
        // nothing when the search field is empty (textLength 0) and stops early once the task is
        // cancelled.
        for(int i=0;i<=text.length()-l && textLength!=0 && !isCancelled();i++) {
            if (text.subSequence(i, i + l).toString().equalsIgnoreCase(editables[0].toString())) {
                KeyValue<Integer, Integer> textRange = new KeyValue<>(i, i + l);
                // Each match stores its range [i, i+l) and the line number the reader has reached
                // at offset i.
                NestedIntPair match = new NestedIntPair(textRange, lineReader.getLineNumber());
                matches.add(match);
            }
            try {
                // The line reader advances one character per offset tried, so its line count
                // follows the scan position i.
                lineReader.skip(1);
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        return matches;
    }

    @Override
    public final void onPostExecute(ArrayList<NestedIntPair> matches) {
        super.onPostExecute(matches);
        // Each entry's key is the character range and its value is the line number.
        for(Map.Entry<KeyValue<Integer, Integer>, Integer> m : matches){

            // Theme 1 highlights in yellow; any other theme uses light gray.
            if(ArrayUtils.equal(BaseActivity.getAppTheme(), 1)) {
                editor.getText().setSpan(new BackgroundColorSpan(Color.YELLOW),m.getKey().getKey() ,m.getKey().getValue(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                editor.getText().setSpan(new BackgroundColorSpan(Color.LTGRAY),m.getKey().getKey() ,m.getKey().getValue(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        if(matches.size()!=0) {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            // With at least one match, both buttons are enabled and a simulated next click moves
            // to the first result.
            activity.onClick(nextButton);
        }else{
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        final TextEditorActivity activity = this.activity;
        final TextView editorFooter = activity.searchField;

        matches = activity.searchResults;

        prevButton =  activity.prevButton;
        nextButton =  activity.nextButton;

        editor = activity.editor;

        // The search field's length is used here only to tell whether the query is empty.
        textLength = editorFooter.length();
        text = editor.getText();
        // The reader wraps a string snapshot of the text and is used only to count lines.
        reader  = new StringReader(text.toString());
        lineReader  = new LineNumberReader(reader);


    }
}
