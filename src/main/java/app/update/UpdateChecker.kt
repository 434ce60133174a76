/*
 * Holds entry points for update checks that need initialized to be true first, and each one throws
 * NotInitializedException otherwise. checkUpdate sends a GET with rom, appId and buildNo
 * parameters, and hands the single Upgrade, or the error, to callbacks given the manual flag.
 * isSilentDownloadEnabled reads a stored preference through handler.
 */
package app.update

import android.annotation.SuppressLint
import app.update2.NotInitializedException
import app.update3.UpdateManager
import app.update4.DefaultViewListener
import io.belvinor.android.update.model.Upgrade
import net.HttpClients

object UpdateChecker {

    val viewListener = DefaultViewListener()
    lateinit var handler: UpdateManager
    var initialized = false


    @SuppressLint("CheckResult")
    fun checkUpdate(manual: Boolean) {
        if (initialized) {
            val request = HttpClients.defaultClient.get(
                "https://${UpdateConfig.param.host}/1.0/settings/checkUpdate",
                Upgrade::class
            )
            request.addParam(UpdateConfig.param.rom, "rom")
            request.addParam(UpdateConfig.param.appId, "appId")
            request.addParam(UpdateConfig.param.buildNo, "buildNo")
            request.toObservable()
                .singleOrError()
                .subscribe(
                    ApplyUpgradeCallback(manual),
                    UpgradeFailureCallback(manual)
                )
        } else {
            throw NotInitializedException()
        }
    }
    fun isSilentDownloadEnabled() : Boolean {
        return if (initialized) {
            // Defaults to false when the preference was never stored; if initialized is true but
            // handler was never assigned, this throws UninitializedPropertyAccessException.
            handler.store.preferences.getBoolean("update_silent_download", false)
        } else {
            throw NotInitializedException()
        }
    }

}
