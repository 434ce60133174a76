package app.update

import io.belvinor.android.update.model.Upgrade
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the check's answer to the update manager; manual is true when the user asked.
 */
class ApplyUpgradeCallback(private val manual: Boolean) : Consumer<Upgrade> {
    override fun accept(upgrade: Upgrade) {
        UpdateChecker.handler.onUpgrade(upgrade, manual)
    }
}
