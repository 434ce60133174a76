/*
 * Close action that restarts the shared processing manager.
 */
package tortemex

import pandora.process.PandoraManagerHolder

object HideFloatAction : () -> Unit {

    override fun invoke() {
        PandoraManagerHolder.instance.restart()
    }
}
