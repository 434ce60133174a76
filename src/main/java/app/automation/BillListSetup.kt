package app.automation

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPanBillBinding
import app.binding.RecyclerHostBinding
import app.collect.ListDiffer
import app.recycler.bindListAdapter
import app.tracker.SyncFlows
import app.tracker.TrackEvent
import app.tracker.TrackEventLoader
import app.tracker.TrackerDatabaseProvider
import app.util.ArrayUtils
import app.utils.inflater
import app.utils.setOnClickAction
import com.torrinia.pandora.bill.BillListActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

object BillListSetup {

    /** 初始化账单列表 */
    suspend fun setup(
        binding: RecyclerHostBinding,
        activity: BillListActivity,

    ) {
        val sharedFlow = SyncFlows.syncFlow
        val trackEventDao = TrackerDatabaseProvider.getDatabase().trackEventDao()
        // 读取账单
        val listTypeok = ArrayUtils.withContextImpl(Dispatchers.IO, TrackEventLoader(trackEventDao))

        // 持有适配器, 供条目点击回调使用
        val itemAdapterRef = ListDiffer<ListAdapter<TrackEvent, *>>()

        binding.rvList.bindListAdapter(
            layoutManagerAction = LinearLayoutManager(binding.rvList.context, RecyclerView.VERTICAL, false),
            itemCreator = BillItemCreator,
            itemBinder = BillItemBinder(activity,itemAdapterRef) // 直接传入 activity
        ).apply {
            // Set the reference before submitList, so the click actions of any bound row can
            // already reach the adapter.
            itemAdapterRef.a = this
        }.submitList(listTypeok)

    }
}

private object BillItemCreator: (ViewGroup) -> ConstraintLayout {
    override fun invoke(parent: ViewGroup): ConstraintLayout {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        return ItemPanBillBinding.inflate(parent.inflater,parent,false).root
    }
}

private class BillItemBinder(val activity: BillListActivity, private val adapterRef: ListDiffer<ListAdapter<TrackEvent, *>>,) : (View, TrackEvent) -> Unit {

    override fun invoke(view: View, tracker: TrackEvent) {
        val binding = ItemPanBillBinding.bind(view)

        val packageName = tracker.appName // 包名
        // A null package name leaves prettyAppName null as well.
        val prettyAppName = packageName?.let { BillParser.packageDisplayName(it) } // 显示应用名
        val createTimeStr = activity.dateFormat.value.format(Date(tracker.timestamp)) // 格式化日期
        binding.tvInfo.text = "$prettyAppName · $createTimeStr"

        val json: String = tracker.content
        // 金额和名称都有时直接使用, 否则从 JSON 内容中解析
        var completeRangeDisplay = tracker.amount?.let { amt ->
            tracker.orderId?.let { name ->
                BillTextPair(a = amt.toString()).apply {
                    b = name
                }
            }
        } ?: runCatching {
            // A malformed JSON body is swallowed here and yields null, which falls through to the
            // "未知" placeholders below.
            JSONObject(json)
        }.getOrNull()?.let { BillParser.extractPriceInfo(it) }
        // Both texts fall back to "未知" unless both amount and orderId are present or the JSON
        // parse gives a result.
        var defaultAppNameRemark = completeRangeDisplay?.b ?: "未知"
        var defaultPrice = completeRangeDisplay?.a ?: "未知"

        binding.tvTitle.text = defaultAppNameRemark // 商品名称
        binding.tvPrice.text = defaultPrice // 金额
        // 备注弹窗
        setOnClickAction(binding.tvDetail,ShowRemarkDialogAction(tracker, json, binding))

        setOnClickAction(binding.root, SyncOptionsDialog(binding, tracker, defaultPrice, defaultAppNameRemark, prettyAppName, adapterRef))
    }
}
