package lambdas

import a6.c_2

/**
 * Adapts a Kotlin function to c_2 by forwarding each value, including null.
 */
class FunctionConsumer(private val function: (Any?) -> Unit) : c_2<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
