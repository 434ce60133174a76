/*
 * Appends all given elements to the end of the target list, in order.
 */
package util.collect

fun <T : Any> addAllTo(elements: List<T>, list: ArrayList<T>) {
    list.addAll(elements)
}
