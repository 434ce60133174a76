package app.home

import android.content.DialogInterface
import app.account.AccountStore

/** OK of the profile card's "确定要退出登录吗？" dialog. */
internal class LogoutConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AccountStore.instance().logout()
    }
}
