/*
 * Configures Glide's disk cache as a folder named "image_catch" inside the app's internal cache
 * directory, capped at 150,000,000 bytes. GlideCacheManager measures and clears that folder by the
 * same name.
 */
package common.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MqGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        long diskCacheSizeBytes = 150000000L; // 150 MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_catch", diskCacheSizeBytes));
    }

    /**
     * Left empty, so Glide's default loaders and decoders stay in place.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

}
