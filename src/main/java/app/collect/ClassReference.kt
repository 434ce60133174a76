package app.collect

/**
 * Class-backed reference used when Kotlin reflection is not available.
 */
class ClassReference(override val jClass: Class<*>) : ClassSource {

    /**
     * Equality and hash depend only on the wrapped Java class.
     */
    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

}
