package app.automation

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.binding.DetailBinding
import app.tracker.TrackEvent
import com.torrinia.pandora.json.JsonViewerActivity

/**
 * A bill row's "详情": its remark (the row title when the bill has none), and the captured screen
 * behind "页面内容".
 */
internal class ShowRemarkDialogAction(
    private val tracker: TrackEvent,
    private val json: String,
    private val binding: DetailBinding,
) : () -> Unit {
    override fun invoke() {
        val context = binding.root.context
        AlertDialog.Builder(context)
            .setTitle("备注")
            .setMessage(tracker.remark ?: binding.tvTitle.text)
            .setPositiveButton("确定", null)
            .setNeutralButton("页面内容") { _, _ ->
                context.startActivity(Intent(context, JsonViewerActivity::class.java).putExtra("json_str", json))
            }
            .show()
    }
}
