/*
 * Groups Entry records into named buckets: keys records each bucket name once in first-use order,
 * and entriesByKey maps that name to its list. Callers fill buckets through getOrCreateEntries,
 * and findDataClasses walks every bucket in key order.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ModelLoaderRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    @NonNull
    public final synchronized List<Entry<?, ?>> getOrCreateEntries(@NonNull String str) {
        List<Entry<?, ?>> list;
        // Adding a name only once keeps findDataClasses from visiting one bucket twice.
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        list = (List) this.entriesByKey.get(str);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(str, list);
        }
        // The stored list itself is returned, so entries a caller adds to it are seen by later
        // lookups.
        return list;
    }

    @NonNull
    public final synchronized ArrayList findDataClasses(@NonNull Class<?> cls, @NonNull Class<?> cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (ArrayList<String>) this.keys) {
            List<Entry<?, ?>> list = (List) this.entriesByKey.get(str);
            if (list != null) {
                for (Entry<?, ?> entry : list) {
                    // Example: an entry (Object, InputStream) matches a query (String,
                    // InputStream), because Object is a supertype of String; the contains check
                    // keeps each data class only once in the result.
                    if (entry.modelClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.dataClass) && !arrayList.contains(entry.dataClass)) {
                        arrayList.add(entry.dataClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public static final class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ResourceDecoder<Model, Data> factory;

        public Entry(@NonNull Class<Model> cls, @NonNull Class<Data> cls2, ResourceDecoder<Model, Data> factory) {
            this.modelClass = cls;
            this.dataClass = cls2;
            this.factory = factory;
        }
    }
}
