/*
 * Describes the control categories a route must match, kept both in an extras Bundle under
 * "controlCategories" and in a lazily loaded list. A selector made by fromBundle starts with no
 * list. ensureCategories fills the list from the bundle on first use, which is why every accessor,
 * equals and hashCode call it first. Equality and hashing depend only on the category list, not on
 * other extras, and getControlCategories hands out copies.
 */
package app.async;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    /**
     * Returned by a builder with no categories; its bundle has no key, so ensureCategories
     * resolves its list to empty.
     */
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(new Bundle(), null);
    public final Bundle extras;
    public List<String> controlCategories;

    public static final class Builder {
        /**
         * Stays null until a caller assigns it, and null makes build return EMPTY.
         */
        public ArrayList<String> categories;

        @NonNull
        public final MediaRouteSelector build() {
            // Only a null list yields the shared EMPTY. A non-null empty list builds a new
            // selector, which still equals EMPTY because both resolve to an empty list.
            if (this.categories == null) {
                return MediaRouteSelector.EMPTY;
            }
            Bundle bundle = new Bundle();
            // The list goes into the bundle and is also kept as controlCategories, so this
            // selector never needs the lazy load.
            bundle.putStringArrayList("controlCategories", this.categories);
            return new MediaRouteSelector(bundle, this.categories);
        }
    }

    public MediaRouteSelector(Bundle bundle, ArrayList arrayList) {
        this.extras = bundle;
        this.controlCategories = arrayList;
    }

    @Nullable
    public static MediaRouteSelector fromBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Passing a null list defers reading categories until ensureCategories runs.
            return new MediaRouteSelector(bundle, null);
        }
        return null;
    }

    public final void ensureCategories() {
        if (this.controlCategories == null) {
            ArrayList<String> stringArrayList = this.extras.getStringArrayList("controlCategories");
            this.controlCategories = stringArrayList;
            // A missing or empty entry becomes the immutable empty list. Once controlCategories is
            // non-null the bundle is never read again, so later bundle changes are not seen.
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                this.controlCategories = Collections.EMPTY_LIST;
            }
        }
    }

    @NonNull
    public final ArrayList getControlCategories() {
        ensureCategories();
        // Returns a copy so callers cannot change the selector's own list.
        return new ArrayList(this.controlCategories);
    }

    public final boolean isEmpty() {
        ensureCategories();
        return this.controlCategories.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MediaRouteSelector)) {
            return false;
        }
        MediaRouteSelector mediaRouteSelector = (MediaRouteSelector) obj;
        ensureCategories();
        // Both sides are resolved before comparing, so a bundle-based selector equals a
        // builder-built one with the same categories. List equality is order-sensitive: ["a","b"]
        // does not equal ["b","a"].
        mediaRouteSelector.ensureCategories();
        return this.controlCategories.equals(mediaRouteSelector.controlCategories);
    }

    @Override
    public final int hashCode() {
        ensureCategories();
        return this.controlCategories.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        // Builds the text from a copy, which also forces the lazy load.
        return "MediaRouteSelector{ controlCategories=" + Arrays.toString(getControlCategories().toArray()) + " }";
    }
}
