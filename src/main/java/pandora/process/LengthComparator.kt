/*
 * Orders strings by length alone, shortest first; strings of equal length compare as equal.
 */
package pandora.process

class LengthComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return o1.length.compareTo(o2.length)
    }
}
