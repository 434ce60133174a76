package input

import android.app.Service
import app.utils.AppScope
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
        PandoraManagerHolder.instance.state
            .filterIsInstance<PandoraManager.ProcessFinish>()
            .collect { finish -> finish.text?.let { FillTextAction(it).invoke() } }
    }

    fun release() {
        job.cancel()
    }
}
