/*
 * Creates a new FillHelper, with a freshly inflated prompt, from the window manager's context on
 * each call.
 */
package tortemex

class FillHelperFactory(private val helper: FloatWindowManager) : () -> FillHelper {

    override fun invoke(): FillHelper {
        return FillHelper(helper.context)
    }
}
