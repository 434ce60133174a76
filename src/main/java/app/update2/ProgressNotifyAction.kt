/*
 * Reports one progress value to a given callback, then to every listener in DownloadHolder.
 */
package app.update2

internal class ProgressNotifyAction(

    private val callback: (Int) -> Unit,

    private val progress: Int

) : () -> Unit {

    override fun invoke() {
        callback.invoke(progress)
        for (listener in DownloadHolder.listeners) {
            listener.invoke(progress)
        }
    }

}
