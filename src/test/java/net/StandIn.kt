package net

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** Starts the stand-in server and points the app's clients at it. */
fun startStandIn(): StandInServer = StandInServer.start(0).also {
    System.setProperty(HostOverride.PROPERTY, it.url())
}

fun StandInServer.close() {
    System.clearProperty(HostOverride.PROPERTY)
    stop()
}

/** Runs the main looper until done() holds, for at most 10 s. */
fun pumpUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
