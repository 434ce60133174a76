/*
 * Shared helpers: copying a collection into an array even when its size changes mid-iteration,
 * toasts and colors, and handling of a downloaded upgrade. getUpdateFile gives the path where the
 * upgrade APK goes, and verify checks that file's MD5 against the value in Upgrade.
 * handleCoroutineException sends a coroutine failure to the context's handler or, failing that, to
 * the library's fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:JvmName("AppUtils")

package app.collect

import android.content.Context
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import digest.md5
import io.belvinor.android.update.model.Upgrade
import io.sentry.instrumentation.file.SentryFileInputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.handleUncaughtCoroutineException as handleCoroutineExceptionImpl
import java.io.File
import java.io.FileInputStream
import ui.view.ApplicationHolder
import kotlin.coroutines.CoroutineContext

/**
 * Treats size only as a first guess: if the iterator yields fewer elements the array is trimmed,
 * and if it yields more, the array grows until the iterator runs dry.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // Grow by about half, capped just below Int.MAX_VALUE.
            var newSize = (i * 3 + 1).ushr(1)
            // Example: i = 10 gives 31 >>> 1 = 15. If i * 3 + 1 overflows, newSize drops to or
            // below i, so the cap is used instead.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

/**
 * Fills the caller's array when size fits, or else makes a new one of the same component type by
 * reflection; on empty input it returns the caller's array with slot 0 cleared.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // Grow by about half, capped just below Int.MAX_VALUE.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // A null after the last copied element marks where the elements end in the caller's
            // larger array.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOf()

fun showToast(text: String) {
    Toast.makeText(ApplicationHolder.application, text, Toast.LENGTH_SHORT).show()
}

fun require(value: Boolean) {
    if (!value) {
        throw IllegalArgumentException()
    }
}

fun Context.color(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

/**
 * Returns false when no checksum is given, the file is missing or reading fails; otherwise it
 * compares the two digests ignoring case.
 */
@JvmName("verify")
fun Upgrade.verifyMd5(file: File): Boolean {
    val md5 = md5
    if (md5.isNullOrEmpty() || !file.exists()) {
        return false
    }
    val value = try {
        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { it.md5() }
    } catch (e: Exception) {
        ""
    }
    return value.isNotEmpty() && value.equals(md5, true)
}

/**
 * Returns null when external storage is unavailable. A plain file named update is deleted so the
 * folder can be made; upgrade.apk itself is not created here.
 */
fun getUpdateFile(context: Context): File? {
    val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
        File(it, "/update")
    }
    if (file != null) {
        if (file.exists() && !file.isDirectory) {
            file.deleteRecursively()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, "/upgrade.apk")
    } else {
        return null
    }
}

/**
 * If the handler throws, its error is wrapped with the original attached as suppressed, unless it
 * rethrew that same exception, and the result goes to the fallback.
 */
fun CoroutineContext.handleCoroutineException(exception: Throwable) {
    try {
        val handler = this[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(this, exception)
            return
        }
    } catch (t: Throwable) {
        var error = exception
        if (t !== exception) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
            wrapped.addSuppressed(exception)
            error = wrapped
        }
        handleCoroutineExceptionImpl(this, error)
        return
    }
    handleCoroutineExceptionImpl(this, exception)
}
