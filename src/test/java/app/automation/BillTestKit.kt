package app.automation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tracker.TrackEvent
import app.tracker.TrackerDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Puts a launchable app with this package on the test device. */
fun installApp(pkg: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val component = ComponentName(pkg, "$pkg.Main")
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** Runs the main looper until [done] holds (work on IO threads may be pending), at most 5 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** The next activity started by anyone in the app, once one is. */
fun awaitStartedActivity(): Intent {
    var intent: Intent? = null
    idleUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent!!
}

fun RecyclerView.laidOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

fun storedBills(): List<TrackEvent> = runBlocking {
    withContext(Dispatchers.IO) { TrackerDatabaseProvider.getDatabase().trackEventDao().getAll() }
}

fun storeBills(vararg bills: TrackEvent) = runBlocking {
    withContext(Dispatchers.IO) {
        val dao = TrackerDatabaseProvider.getDatabase().trackEventDao()
        dao.getAll().forEach(dao::delete)
        bills.forEach(dao::insert)
    }
}
