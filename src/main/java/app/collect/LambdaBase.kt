package app.collect

import kotlin.jvm.internal.Lambda
import java.io.Serializable

/**
 * Arity is fixed at construction; toString renders the lambda as the Kotlin runtime does.
 */
abstract class LambdaBase<R>(arity: Int) : Lambda<R>(arity)
