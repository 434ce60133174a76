/*
 * Callback with no arguments that finishes the translate config activity it was given.
 */
package app.settings

import com.torrinia.pandora.translate.TranslateConfigActivity

internal class FinishActivityAction(
        private val activity: TranslateConfigActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
