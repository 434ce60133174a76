package app.update3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.collect.getUpdateFile
import app.collect.verifyMd5
import app.update.UpdateChecker
import app.update.UpdateConfig
import app.update4.UpdateChoice
import config.MainThreadBus
import errors.DownloadException
import errors.GenericDownloadException
import errors.Md5Exception
import events.CancelEvent
import events.ErrorEvent
import events.InstallEvent
import io.belvinor.android.update.download.DownloadService
import io.belvinor.android.update.model.Upgrade
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.UpdateUtils
import java.io.File

/**
 * Runs an update found by UpdateChecker: asks through UpdateChecker.viewListener, downloads with
 * DownloadService, verifies the MD5 of the downloaded file and hands it to the installer.
 */
class UpdateManager(context: Context) {
    class Store(val preferences: SharedPreferences)

    private val context: Context = context.applicationContext
    val store = Store(this.context.getSharedPreferences(this.context.packageName + "_sp", Context.MODE_PRIVATE))
    private var upgrade: Upgrade? = null
    private var manual = false
    private var verifying: Disposable? = null

    init {
        val appInfo = this.context.packageManager.getApplicationInfo(this.context.packageName, PackageManager.GET_META_DATA)
        @Suppress("DEPRECATION")
        UpdateConfig.param.apply {
            host = appInfo.metaData?.getString("app.update.host") ?: ""
            rom = Build.MANUFACTURER
            appId = context.packageName
            buildNo = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        }
        MainThreadBus.register(::onEvent)
    }

    /**
     * The answer of an update check; manual is true when the user asked (only then is "latest
     * version" shown). An APK already downloaded for this upgrade is offered for install.
     */
    fun onUpgrade(upgrade: Upgrade, manual: Boolean) {
        if (!upgrade.hasUpdate) {
            if (manual) UpdateChecker.viewListener.notifyLatestVersion()
            return
        }
        this.upgrade = upgrade
        this.manual = manual
        val file = getUpdateFile(context) ?: return UpdateChecker.viewListener.notifyDownloadFail(DownloadException(6, null))
        when {
            upgrade.verifyMd5(file) -> handleAvailableUpgrade(true)
            !manual && UpdateChecker.isSilentDownloadEnabled() -> startDownload(upgrade, file)
            else -> UpdateChecker.viewListener.notifyDownloadOrInstall(false, upgrade) {
                if (it == UpdateChoice.Update) startDownload(upgrade, file)
            }
        }
    }

    /**
     * The verified APK of the current upgrade is in place: installs it, asking first when prompt
     * is true.
     */
    fun handleAvailableUpgrade(prompt: Boolean) {
        val upgrade = upgrade ?: return
        val file = getUpdateFile(context) ?: return
        if (!prompt) {
            install(upgrade, file)
            return
        }
        UpdateChecker.viewListener.notifyDownloadOrInstall(true, upgrade) {
            if (it == UpdateChoice.Update) install(upgrade, file)
        }
    }

    fun onUpgradeFailed(upgrade: Upgrade, manual: Boolean, error: Throwable) {
        when (error) {
            is Md5Exception -> {
                getUpdateFile(context)?.delete()
                UpdateChecker.viewListener.notifyFileMD5Invalid(error)
            }
            is DownloadException -> UpdateChecker.viewListener.notifyDownloadFail(error)
            else -> UpdateChecker.viewListener.notifyDownloadFail(GenericDownloadException(error))
        }
    }

    private fun startDownload(upgrade: Upgrade, file: File) {
        val intent = Intent(context, DownloadService::class.java)
            .putExtra("extra_download_url", upgrade.downloadUrl)
            .putExtra("extra_apk_file", file)
        // Only a download with its notification runs as a foreground service.
        if (UpdateChecker.isSilentDownloadEnabled()) context.startService(intent)
        else ContextCompat.startForegroundService(context, intent)
    }

    private fun onEvent(event: Any) {
        // Only the manager UpdateChecker uses handles the download's events.
        if (UpdateChecker.handler !== this) return
        val upgrade = upgrade ?: return
        when (event) {
            is CancelEvent -> verifying?.dispose()
            is ErrorEvent -> onUpgradeFailed(upgrade, manual, event.error)
            is InstallEvent -> verifying = Completable.create(UpgradeVerifier(upgrade, event.file))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)))
                .subscribe(UpgradeVerifiedAction(this), UpgradeErrorConsumer(this, upgrade, manual))
        }
    }

    private fun install(upgrade: Upgrade, file: File) {
        try {
            UpdateUtils.installApk(context, file, upgrade.forceUpdate)
        } catch (e: ActivityNotFoundException) {
            UpdateChecker.viewListener.notifyInstallerUnavailable()
        }
    }
}
