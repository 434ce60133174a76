/*
 * Configures Glide once for the app through the annotation-processed AppGlideModule. applyOptions
 * sets a named disk cache in internal storage and the default request options. It sizes the memory
 * cache and bitmap pool from a MemorySizeCalculator, adds a connectivity monitor factory, and
 * picks the log level from the debuggable flag.
 */
package io.belvinor.android.sdk.glide.request

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.request.RequestOptions
import holders.GlideInit
import io.sentry.GlideDiagnosticsFactory
import transformation.ImageTransform

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val defaultOptions = GlideInit.defaultOptions

        // Images are cached in a subfolder of the app's internal cache directory.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "glide_image_disk_cache"))

        // Later options override earlier ones, so GlideInit.defaultOptions, applied last, wins
        // over the ARGB_8888, no-hardware-bitmap and ImageTransform defaults where they clash.
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .transform(ImageTransform())
                .apply(GlideInit.defaultOptions)
        )

        // Sizes are given in full-screen ARGB_8888 bitmaps. For a 1080x1920 screen, one screen is
        // 1080*1920*4 = 8,294,400 bytes, so the memory cache gets about 3.3 MB and the pool about
        // 2.1 MB, before the calculator's cap against the app's memory class.
        val memoryCalculatorBuilder = MemorySizeCalculator.Builder(context)
            .setBitmapPoolScreens(0.25F)
            .setMemoryCacheScreens(0.4F)
        val memoryCalculator = memoryCalculatorBuilder.build()
        builder.setMemoryCache(LruResourceCache(memoryCalculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(memoryCalculator.bitmapPoolSize.toLong()))

        builder.setConnectivityMonitorFactory(GlideDiagnosticsFactory())

        // FLAG_DEBUGGABLE is set for debuggable builds; those get DEBUG logging and all others get
        // WARN.
        val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        builder.setLogLevel(if (isDebug) Log.DEBUG else Log.WARN)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val defaultOptions = GlideInit.defaultOptions
    }

}
