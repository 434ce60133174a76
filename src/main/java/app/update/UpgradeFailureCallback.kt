package app.update

import android.util.Log
import app.looker.logException
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed update check is only logged.
 */
class UpgradeFailureCallback(private val manual: Boolean) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.w("UpdateChecker", "check update failed, manual: $manual", t)
        logException(t)
    }
}
