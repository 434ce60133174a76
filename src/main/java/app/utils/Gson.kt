/*
 * Shares one lazily built Gson instance and a toJson extension for any value.
 */
package app.utils

import com.google.gson.Gson

internal val gson: Lazy<Gson> = lazy(GsonFactory)

internal fun Any?.toJson(): String = gson.value.toJson(this)
