package tortemex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only true values downstream, so collectors never receive false.
 */
class TrueFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueFilterCollector(collector))
    }
}
