/*
 * Builds a default Gson instance and serves as the lazy initializer for it.
 */
package app.utils

import com.google.gson.Gson

internal object GsonFactory : () -> Gson {
  override fun invoke(): Gson = Gson()
}
