/*
 * Gathers small helpers: flow operations that stop at the first value, a pass-through request
 * transformer, a check for which HTTP methods carry a body, and a mapping from primitive classes
 * to boxed classes. first and firstMatching both seed a result holder with b_2.f and collect with
 * a collector that is given that holder. If the holder still holds b_2.f when collection ends,
 * they treat the result as empty.
 */
package util

import a0.b_2
import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.h0_2
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.flow.l_2
import kotlinx.coroutines.flow.m_2
import kotlinx.coroutines.flow.n_2
import kotlinx.coroutines.flow.v
import l7.i_2
import n1.h_2
import q1.x_2
import java.util.NoSuchElementException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
object CoroutineUtils : RequestTransformer {
    // Returns the request unchanged
    override fun transform(
        request: x_2,
        chain: h_2,
    ): x_2 = request

    @JvmStatic
    fun <T> h0_2<T>.toStateFlow(): v<T> = v(this, null)
}

suspend fun <T> kotlinx.coroutines.flow.c_2<T>.collectLatest(action: suspend (T) -> Unit) {
    // Forces class initialization
    l_2.a
    i_2(k_2(action, null), this, EmptyCoroutineContext, -2, k7.e_2.SUSPEND)
        .i(EmptyCoroutineContext, 0, k7.e_2.SUSPEND)
        .a(l7.p_2.a)
}

suspend fun <T> kotlinx.coroutines.flow.c_2<T>.first(): T {
    val result = Ref.ObjectRef<Any?>()
    result.element = b_2.f
    val collector = m_2(result)
    try {
        a(collector)
    } catch (e: l7.a_2) {
        // Only an l7.a_2 that carries this very collector is swallowed; one tied to any other
        // collector, and any other exception, propagates.
        if (e.a !== collector) {
            throw e
        }
    }
    if (result.element === b_2.f) throw NoSuchElementException("Expected at least one element")
    return result.element as T
}

suspend fun <T> g0_2<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
    val result = Ref.ObjectRef<Any?>()
    result.element = b_2.f
    val collector = n_2(predicate, result)
    try {
        a(collector)
    } catch (e: l7.a_2) {
        if (e.a !== collector) {
            throw e
        }
    }
    // Throws when the flow ends with no elements or with no element that satisfies predicate.
    if (result.element !== b_2.f) return (result.element as T)
    throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
}

/**
 * The match is exact and case-sensitive: "GET" and "HEAD" give false, while "get", "POST" and
 * "DELETE" give true.
 */
fun requiresRequestBody(method: String) = !(method == "GET" || method == "HEAD")

/**
 * Each of the eight primitive classes and void maps to its boxed class; for example, int becomes
 * java.lang.Integer. Every other class, boxed ones included, is returned unchanged.
 */
val Class<*>.asWrapper: Class<*>
    get() = when (this) {
        Int::class.javaPrimitiveType -> Int::class.javaObjectType

        Float::class.javaPrimitiveType -> Float::class.javaObjectType

        Byte::class.javaPrimitiveType -> Byte::class.javaObjectType

        Double::class.javaPrimitiveType -> Double::class.javaObjectType

        Long::class.javaPrimitiveType -> Long::class.javaObjectType

        Char::class.javaPrimitiveType -> Char::class.javaObjectType

        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType

        Short::class.javaPrimitiveType -> Short::class.javaObjectType

        Void.TYPE -> Void::class.java

        else -> this
    }
