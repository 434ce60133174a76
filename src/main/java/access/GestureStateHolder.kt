package access

import androidx.lifecycle.d0_2
import util.g_2

class GestureStateHolder {
    /**
     * Starts as false and is passed to g_2.b once, when the holder is created.
     */
    val stateFlow = d0_2.a(false)

    init {
        g_2.b(stateFlow)
    }
}
