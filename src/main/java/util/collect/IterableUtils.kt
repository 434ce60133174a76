/*
 * Gives a Collection's size, and 10 for any other Iterable.
 */
package util.collect

fun Iterable<*>.sizeOrDefault() = if (this is Collection<*>) size else 10
