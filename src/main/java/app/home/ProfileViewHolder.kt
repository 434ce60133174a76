/*
 * Builds the profile card row for a RecyclerView: it inflates vh_profile, styles the card and,
 * when hosted by a BaseActivity, collects the account session flow within the activity's lifecycle
 * scope. Each session emission rewrites the status text and the card's click action. Tapping then
 * opens a logout confirmation when signed in, or starts the login activity when signed out.
 */
package app.home

import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountStore
import app.binding.UserStatusBinding
import app.navigation.ActivityLauncher
import app.utils.viewInflater
import app.utils.setOnClickAction
import com.torrinia.pandora.R
import com.torrinia.pandora.account.PanLoginActivity
import base.BaseActivity
import kotlinx.coroutines.launch
import ui.background.setRoundBackground
import kotlinx.coroutines.flow.collectLatest

class ProfileViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    UserStatusBinding.bind(parent.viewInflater.inflate(R.layout.vh_profile, parent, false)).root
) {
    init {
        val binding = UserStatusBinding.bind(itemView)
        val cardView = binding.root
        // White card background with rounded corners (radius 10)
        cardView.setRoundBackground(R.color.white, 10)
        val activity = cardView.context
        // Only a BaseActivity context gets the status text and click action; any other context leaves both
        // unset.
        if (activity is BaseActivity) activity.lifecycleScope.launch {
            val accountStore = AccountStore.instance()
            // collectLatest reruns this block on every session emission, and a null session counts
            // as signed out.
            accountStore.sessionFlow.collectLatest {
                val loggedIn = it != null
                // The signed-in text keeps only the last 8 characters of the account, so
                // "ab12345678" shows "12345678"; shorter accounts appear whole.
                val tvUserStatusStr = if (it != null) "已登录，用户${it.account.takeLast(8)}" else "未登录，点击登录"
                binding.tvUserStatus.text = tvUserStatusStr
                cardView.setOnClickAction {
                    // loggedIn is fixed by the emission that installed this action, not read again
                    // at click time.
                    if (loggedIn) {
                        AlertDialog.Builder(activity)
                            .setMessage("确定要退出登录吗？")
                            .setPositiveButton("确定", LogoutConfirmListener())
                            .setNegativeButton("取消", null)
                            .show()
                    } else {
                        ActivityLauncher.start(activity, PanLoginActivity::class.java)
                    }
                }
            }
        }
    }
}
