package tortemex

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    /**
     * A false value returns immediately. A true value suspends until downstream has handled it.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
