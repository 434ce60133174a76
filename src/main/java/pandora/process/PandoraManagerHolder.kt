/*
 * Holds one shared PandoraManager, exposed to Java as a static field.
 */
package pandora.process

object PandoraManagerHolder {
    @JvmField
    val instance = PandoraManager()
}
