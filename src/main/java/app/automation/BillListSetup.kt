/*
 * Loads every tracked event from the database on the IO dispatcher, then binds them to a vertical
 * RecyclerView list through a row creator and a row binder. The list differ returned by
 * bindListAdapter is stored in a shared Ref so that each row's click dialog can reach it. Each row
 * shows the app name and time, plus a title and price taken from the event's own fields or parsed
 * from its JSON content.
 */
package app.automation

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import app.binding.RecyclerHostBinding
import app.recycler.bindListAdapter
import app.tracker.TrackEvent
import app.tracker.TrackerDatabaseProvider
import app.utils.viewInflater
import app.utils.setOnClickAction
import com.torrinia.pandora.bill.BillListActivity
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object BillListSetup {

    /** 初始化账单列表 */
    suspend fun setup(
        binding: RecyclerHostBinding,
        activity: BillListActivity,

    ) {
        // Only getAll is moved to Dispatchers.IO; the DAO lookup and the adapter binding run in
        // the caller's context.
        val trackEventDao = TrackerDatabaseProvider.getDatabase().trackEventDao()
        // 读取账单
        val trackEvents = withContext(Dispatchers.IO) { trackEventDao.getAll() }

        // 持有适配器, 供条目点击回调使用
        val itemAdapterRef = Ref.ObjectRef<AsyncListDiffer<TrackEvent>?>()

        // The binder is built before the differ exists, so the Ref starts empty; apply fills it
        // before submitList, so it is set before any rows are submitted.
        bindListAdapter(
            binding.rvList,
            LinearLayoutManager(binding.rvList.context, RecyclerView.VERTICAL, false),
            BillItemCreator,
            BillItemBinder(activity,itemAdapterRef) // 直接传入 activity
        ).apply {
            itemAdapterRef.element = this
        }.submitList(trackEvents)

    }
}

private object BillItemCreator: (ViewGroup) -> ConstraintLayout {
    override fun invoke(parent: ViewGroup): ConstraintLayout {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return DetailBinding.inflate(parent.viewInflater,parent,false).root
    }
}

private class BillItemBinder(val activity: BillListActivity, private val adapterRef: Ref.ObjectRef<AsyncListDiffer<TrackEvent>?>,) : (View, TrackEvent) -> Unit {

    override fun invoke(view: View, tracker: TrackEvent) {
        // Recycled views are rebound on every call, so every text and click action is set again
        // each time.
        val binding = DetailBinding.bind(view)

        val packageName = tracker.packageName // 包名
        // A null package name leaves prettyAppName null, which shows as "未知".
        val prettyAppName = packageName?.let { BillParser.packageDisplayName(it) } // 显示应用名
        val createTimeStr = activity.dateFormat.value.format(Date(tracker.timestamp)) // 格式化日期
        binding.tvInfo.text = "${prettyAppName ?: "未知"} · $createTimeStr"

        val json: String = tracker.content
        // 金额和名称都有时直接使用, 否则从 JSON 内容中解析
        var billTextPair = tracker.amount?.let { amt ->
            tracker.remark?.let { name ->
                BillTextPair(priceText = amt.toString()).apply {
                    label = name
                }
            }
        } ?: runCatching {
            JSONObject(json)
        }.getOrNull()?.let { BillParser.extractPriceInfo(it) }
        // Both texts fall back to "未知" unless both amount and remark are present or the JSON
        // parse gives a result.
        var titleText = billTextPair?.label ?: "未知"
        var defaultPrice = billTextPair?.priceText ?: "未知"

        binding.tvTitle.text = titleText // 商品名称
        binding.tvPrice.text = defaultPrice // 金额
        // 备注弹窗
        binding.tvDetail.setOnClickAction(ShowRemarkDialogAction(tracker, json, binding))

        // The dialog receives the shown texts, which may be "未知", along with the shared differ
        // Ref.
        binding.root.setOnClickAction(SyncOptionsDialog(binding, tracker, defaultPrice, titleText, prettyAppName, adapterRef))
    }
}
