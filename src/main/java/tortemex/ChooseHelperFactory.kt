/*
 * Builds a new ChooseTextHelper from the window manager's context on each call.
 */
package tortemex

class ChooseHelperFactory(
    private val helper: FloatWindowManager
) : () -> ChooseTextHelper {

    override fun invoke(): ChooseTextHelper {
        return ChooseTextHelper(helper.context)
    }
}
