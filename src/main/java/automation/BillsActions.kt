package automation

import android.content.Intent
import android.provider.Settings
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.automation.CategoryInputListener
import app.automation.MumuSyncHelper
import app.automation.YiyuSyncCoroutine
import app.automation.syncToQianji
import app.automation.syncToShark
import app.binding.ScrollSettingsBinding
import app.navigation.ActivityLauncher
import com.torrinia.pandora.bill.BillListActivity
import com.torrinia.pandora.bill.BillsDetailActivity
import com.torrinia.pandora.bill.ManualMakeBillActivity
import com.torrinia.pandora.settings.PanBgSafeActivity
import kotlinx.coroutines.launch

/** The sample bill the test-sync rows send. */
private const val TEST_AMOUNT = 0.01f
private const val TEST_TITLE = "测试"
private const val TEST_NOTE = "小抽屉同步测试"

/** "保持后台运行" tip: the background-safe guide. */
class BgSafeTipListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        ActivityLauncher.start(activity, PanBgSafeActivity::class.java)
    }
}

/** The "账单" row: the stored bills. */
class BillsClickListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        ActivityLauncher.start(activity, BillListActivity::class.java)
    }
}

/** "无法自动记账？" row: the system's accessibility settings, where the capture is switched on. */
class TroubleshootListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}

/** "修改分类": asks for the Yiyu category; OK saves it through CategoryInputListener. */
class ChangeCategoryListener(private val binding: ScrollSettingsBinding) : () -> Unit {
    override fun invoke() {
        val context = binding.root.context
        val editText = EditText(context)
        AlertDialog.Builder(context)
            .setTitle("一羽记账分类")
            .setView(editText)
            .setPositiveButton("确定", CategoryInputListener(editText, binding))
            .setNegativeButton("取消", null)
            .show()
    }
}

/** Sends the sample bill to Qianji. */
class TestSyncListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        syncToQianji(activity, TEST_AMOUNT, TEST_TITLE, TEST_NOTE, System.currentTimeMillis())
    }
}

/** Sends the sample bill to Yiyu, in the chosen category. */
class TestSyncYyListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            YiyuSyncCoroutine(TEST_AMOUNT, TEST_TITLE, TEST_NOTE, System.currentTimeMillis(), activity).invoke()
        }
    }
}

/** Sends the sample bill to Shark. */
class TestSyncSharkListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        syncToShark(activity, TEST_AMOUNT, TEST_TITLE, TEST_NOTE)
    }
}

/** Sends the sample bill to MuMu. */
class TestSyncMuMuListener(private val activity: BillsDetailActivity) : () -> Unit {
    override fun invoke() {
        MumuSyncHelper.syncToMumu(activity, TEST_AMOUNT, TEST_TITLE, TEST_NOTE)
    }
}
