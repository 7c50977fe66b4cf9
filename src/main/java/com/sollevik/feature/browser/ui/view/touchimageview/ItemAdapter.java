/*
 * Abstract adapter contract where subclasses report how many items exist and bind one item onto a
 * view by its position.
 */
package com.sollevik.feature.browser.ui.view.touchimageview;

import android.view.View;

public abstract class ItemAdapter {

    public ItemListener listener;

    public interface ItemListener {
    }

    public abstract void bindView(View view, int position, Object item);

    public abstract int getItemCount();

}
