/*
 * Callbacks an update flow uses to show its prompt and report outcomes; DefaultViewListener
 * implements them.
 */
package app.update4

import errors.DownloadException
import errors.Md5Exception
import io.belvinor.android.update.model.Upgrade

interface ViewListener {

    fun notifyDownloadOrInstall(install : Boolean, upgrade : Upgrade, choice : UpdateCallback)

    fun notifyLatestVersion()

    fun notifyInstallerUnavailable()

    fun notifyDownloadFail(e : DownloadException)

    fun notifyFileMD5Invalid(e : Md5Exception)
}
