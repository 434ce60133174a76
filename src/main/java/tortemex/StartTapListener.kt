/*
 * Starts text picking on a confirmed tap of the start view. Anonymous users are gated by a stored
 * use count and are sent to login once that count reaches 15.
 */
package tortemex

import android.view.GestureDetector
import android.view.MotionEvent
import app.account.AccountStore
import com.torrinia.pandora.account.PanLoginActivity
import app.collect.showToast
import app.navigation.ActivityLauncher
import prefs.Preferences
import pandora.process.PandoraManager
import pandora.process.PandoraManagerHolder

class StartTapListener(
    private val helper: StartPickView
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Logged-in users may always start; anonymous users only while under the use limit.
        val mayStart = AccountStore.instance().isLogin() ||
                Preferences.store.get(0, "pandora_anonymous_use_count") < 15

        if (mayStart) {
            // The move to StartPick happens only from Idle, so taps made while a pick is under way
            // are consumed and ignored.
            PandoraManagerHolder.instance
                .takeIf { it.state.value == PandoraManager.Idle }
                ?.updateState(PandoraManager.StartPick)
        } else {
            showToast("登录后继续尝试")
            ActivityLauncher.start(helper.context, PanLoginActivity::class.java)
        }
        // The tap is reported as handled on every path.
        return true
    }
}
