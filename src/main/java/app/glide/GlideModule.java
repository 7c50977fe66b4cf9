/*
 * Declares a deprecated single-method hook that receives a Context, the Glide instance and a
 * Registry.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideModule {

    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);

}
