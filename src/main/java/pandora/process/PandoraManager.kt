/*
 * Runs a repeating text-picking cycle over one shared state flow. restart loops: it waits for
 * StartPick, gathers visible texts, publishes them as TextsFound, then waits for PickedText,
 * ProcessFinish and sometimes Done before resetting to Idle.
 */
package pandora.process

import app.collect.showToast
import app.utils.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class PandoraManager {
    private var job: Job? = null
    @JvmField
    val state: MutableStateFlow<State> = MutableStateFlow(Idle)

    /**
     * The state is written inside a launched coroutine, so it may change only after this returns.
     */
    fun updateState(newState: State) {
        AppScope.scope.launch {
            state.value = newState
        }
    }

    suspend fun pickText(): String? {
        val texts = mutableListOf<String>()
        withContext(Dispatchers.Default) {
            collectTexts(texts)
        }
        if (texts.isEmpty()) {
            showToast("找不到文字")
            return null
        }
        // Longest texts first
        val textsSorted = texts.sortedWith(LengthComparator()).asReversed()
        // Reversing the stable ascending sort leaves equal lengths in reverse collection order, so
        // ["ab","c","de"] becomes ["de","ab","c"].
        updateState(TextsFound(textsSorted))
        // Suspends until a PickedText state appears; its text, possibly null, is the result.
        return state.filterIsInstance<PickedText>().first().text
    }

    fun restart() {
        job?.apply {
            if (isActive) {
                cancel()
            }
        }
        job = AppScope.scope.launch {
            while (true) {
                // Set at once, so a StartPick left by an earlier run is not taken as a new tap.
                state.value = Idle
                state.filterIsInstance<StartPick>().first()
                val text = pickText()
                if (text != null) {
                    val processFinish = state.filterIsInstance<ProcessFinish>().first()
                    // Done is awaited only when processing produced text; a null result goes
                    // straight back to Idle.
                    if (processFinish.text != null) {
                        state.filterIsInstance<Done>().first()
                    }
                }
            }
        }
    }

    interface State

    object Idle : State

    object StartPick : State

    class TextsFound(val texts: List<String>) : State

    class PickedText(val text: String?) : State

    class ProcessFinish(val text: String?) : State

    object Done : State
}
