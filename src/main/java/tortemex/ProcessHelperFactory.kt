/*
 * Creates a new FloatProcessPanel from the window manager's context on each call.
 */
package tortemex

class ProcessHelperFactory(
    private val helper: FloatWindowManager
) : () -> FloatProcessPanel {

    override fun invoke(): FloatProcessPanel {
        return FloatProcessPanel(helper.context)
    }
}
