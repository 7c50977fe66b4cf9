/*
 * Holds a public list of strings and implements k_2.a_2 for String.
 */
package app.model2;

import com.bumptech.glide.k_2;

import java.util.List;

public final class StringListHolder implements k_2.a_2<String> {

    public List<String> values;
}
