package input

import android.app.Service
import app.utils.AppScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import pandora.process.PandoraManager
import pandora.process.PandoraManagerHolder
import tortemex.FillTextAction

/**
 * Auto input: while on, every finished answer of the pick window is written straight into the
 * foreground app's input field, as the fill panel's button would do.
 */
class InputHelper(service: Service) {

    private val job = AppScope.scope.launch {
        // The state at the time Input is turned on is an old answer, not one to fill.
        PandoraManagerHolder.instance.state.drop(1)
            .filterIsInstance<PandoraManager.ProcessFinish>()
            .collect { finish -> finish.text?.let { FillTextAction(it).invoke() } }
    }

    fun release() {
        job.cancel()
    }
}
