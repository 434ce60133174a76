/*
 * Robolectric tests of shared helpers. They check that a round background caps its corner radius
 * at half the view height, that an update's MD5 check follows file changes, and that the
 * status-bar inset helper reports the top inset it receives.
 */
package shared

import android.app.Activity
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.collect.verifyMd5
import com.torrinia.pandora.R
import io.belvinor.android.update.model.Upgrade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.background.BackgroundUtils
import ui.insets.applyStatusBarInsets
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {

    @Test
    fun roundBackgroundCapsLargeRadiusAtHalfTheHeight() {
        val view = View(RuntimeEnvironment.getApplication())
        // The view is 200×60, so a requested radius of 48 is capped at 60 / 2 = 30.
        view.layout(0, 0, 200, 60)
        BackgroundUtils.ShapeBackground().apply {
            color = BackgroundUtils.ColorValue(R.color.white)
            radius = BackgroundUtils.DimensionValue(48f)
        }.apply(view)
        val shape = (view.background as ShapeDrawable).shape as RoundRectShape
        // RoundRectShape does not expose its radii, so the private mOuterRadii array is read by
        // reflection; index 0 is the top-left corner's x radius.
        val radii = RoundRectShape::class.java.getDeclaredField("mOuterRadii")
            .apply { isAccessible = true }.get(shape) as FloatArray
        assertEquals(30f, radii[0])
    }

    @Test
    fun md5CheckRejectsChangedFileAndAcceptsSameFile() {
        val file = File.createTempFile("update", ".apk").apply { writeText("pandora") }
        val digest = java.security.MessageDigest.getInstance("MD5").digest(file.readBytes())
        // Upper case: the check ignores case.
        val upgrade = Upgrade().apply { md5 = digest.joinToString("") { "%02X".format(it) } }
        assertTrue(upgrade.verifyMd5(file))
        // Appending one character changes the file's digest, so the stored MD5 no longer matches.
        file.appendText("!")
        assertFalse(upgrade.verifyMd5(file))
    }

    @Test
    fun statusBarInsetsReportTheStatusBarHeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reported = -1
        // The callback receives the status-bar height, which starts at -1 so that a missing call
        // would show in the assert.
        activity.applyStatusBarInsets { reported = it }
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0))
            .build()
        // Synthetic insets with a 63-pixel top status bar are sent through the decor view,
        // reaching the listener the helper installed.
        ViewCompat.dispatchApplyWindowInsets(activity.window.decorView, insets)
        assertEquals(63, reported)
    }
}
