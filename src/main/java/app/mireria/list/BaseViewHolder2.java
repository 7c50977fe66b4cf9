/*
 * RecyclerView view holder that only hands its item view to the superclass.
 */
package app.mireria.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View view) {
        super(view);
    }
}
