package log

import android.util.Log

/** The app's logcat log; the tag is "IfLog" unless a caller set [explicitTag] for the next line. */
object AppLog {
    @JvmField
    val explicitTag = ThreadLocal<String?>()

    fun write(priority: Int, tag: String, message: () -> String, t: Throwable?) {
        Log.println(priority, tag, message() + (t?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    fun log(message: () -> String) {
        val tag = explicitTag.get()
        if (tag != null) explicitTag.remove()
        write(Log.DEBUG, tag ?: "IfLog", message, null)
    }
}

fun log(message: String) = AppLog.log { message }

/** Logs [message] at the level named by this letter (v, d, i, w, e). */
fun Char.logInfo(message: String) {
    val priority = when (this) {
        'v' -> Log.VERBOSE
        'i' -> Log.INFO
        'w' -> Log.WARN
        'e' -> Log.ERROR
        else -> Log.DEBUG
    }
    AppLog.write(priority, "IfLog", { message }, null)
}
