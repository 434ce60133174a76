package app.update

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.collect.getUpdateFile
import base.BaseActivity
import com.torrinia.pandora.BuildConfig
import com.torrinia.pandora.R
import io.belvinor.android.update.activity.RequestPermissionActivity
import io.belvinor.android.update.download.DownloadService
import net.close
import net.pumpUntil
import net.startStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private val server = startStandIn()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UpdateConfig.param.host = "update.example"
        // FileProvider keeps the first test's folders for the process; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        Robolectric.buildActivity(BaseActivity::class.java).setup()
    }

    @After
    fun tearDown() = server.close()

    private fun offerApk(build: Int = 1000): File = File(app.cacheDir, "served.apk").apply {
        writeBytes(Random.nextBytes(50_000))
        server.apk = this
        server.apkBuild = build
    }

    /** Accepts the update prompt and runs the download service it starts. */
    private fun acceptAndDownload() {
        pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        pumpUntil { shadowOf(app).nextStartedService?.also { intent = it } != null }
        assertEquals(DownloadService::class.java.name, intent!!.component?.className)
        Robolectric.buildService(DownloadService::class.java, intent!!).create().startCommand(0, 1)
    }

    @Test
    fun updateIsDownloadedVerifiedAndHandedToTheInstaller() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val apk = offerApk()
        UpdateChecker.checkUpdate(true)
        acceptAndDownload()
        var started: Intent? = null
        pumpUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val file = getUpdateFile(app)!!
        assertEquals(apk.readBytes().toList(), file.readBytes().toList())
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/vnd.android.package-archive", started!!.type)
    }

    @Test
    fun installAllowedInTheSettingsStartsTheInstall() {
        offerApk()
        UpdateChecker.checkUpdate(true)
        acceptAndDownload()
        var detour: Intent? = null
        pumpUntil { shadowOf(app).nextStartedActivity?.also { detour = it } != null }
        assertEquals(RequestPermissionActivity::class.java.name, detour!!.component?.className)
        val activity = Robolectric.buildActivity(RequestPermissionActivity::class.java, detour).setup().get()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        // The settings screen answers "cancelled" even after the user allowed installs.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun anErrorAnswerToTheDownloadIsNotSaved() {
        offerApk()
        UpdateChecker.checkUpdate(true)
        pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The server now answers the download with 404 and a text body.
        server.apk = null
        acceptAndDownload()
        val text = app.getString(R.string.update_download_fail)
        pumpUntil { ShadowToast.getTextOfLatestToast() == text }
        assertFalse(getUpdateFile(app)!!.exists())
    }

    @Test
    fun downloadWithWrongMd5IsRefused() {
        offerApk()
        server.announcedMd5 = "0".repeat(32)
        UpdateChecker.checkUpdate(true)
        acceptAndDownload()
        val text = app.getString(R.string.update_md5_verify_fail)
        pumpUntil { ShadowToast.getTextOfLatestToast() == text }
        assertFalse(getUpdateFile(app)!!.exists())
    }

    @Test
    fun theAppsOwnBuildSaysLatestVersion() {
        offerApk(BuildConfig.VERSION_CODE)
        UpdateChecker.checkUpdate(true)
        val text = app.getString(R.string.update_already_latest_version)
        pumpUntil { ShadowToast.getTextOfLatestToast() == text }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
