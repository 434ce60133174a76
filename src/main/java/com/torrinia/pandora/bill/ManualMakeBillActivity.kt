/*
 * Lets the user build a bill by hand from the text of the last screen capture: its lines are
 * listed, and any line can be tagged as the amount or as the remark. Three Ref.ObjectRef holders
 * carry the shared state: the chosen price (line text plus parsed Float), the chosen remark and
 * the list differ. Every tag click goes through updateBill, which writes the holders, rebuilds the
 * whole row list from the fixed line list and refreshes the two summary labels. The save action
 * gets the holders themselves, so it reads whatever was chosen last.
 */
package com.torrinia.pandora.bill

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import actions.BackClickAction
import app.automation.BillItemViewFactory
import app.automation.SaveBillAction
import base.BaseActivity
import app.binding.ActivityPanManualMakeBillBinding
import app.binding.ContentBinding
import com.torrinia.pandora.R
import app.util.GeneralUtils
import kotlin.jvm.internal.Ref
import app.automation.BillParser
import app.recycler.bindListAdapter
import app.tracker.SyncState
import app.collect.color
import app.collect.showToast
import app.utils.setOnClickAction
import ui.background.BackgroundUtils
import ui.background.setRoundBackground
import ui.insets.applyStatusBarInsets

class ManualMakeBillActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = ActivityPanManualMakeBillBinding.inflate(layoutInflater)
        setContentView(views.root)

        // The top padding becomes the status-bar inset and the height becomes 50 dp plus that
        // inset, so the bar's content stays below the status bar.
        applyStatusBarInsets(onStatusBarHeight = { insetTop ->
            views.layActionBar.apply {
                setPadding(paddingLeft, insetTop, paddingRight, paddingBottom)
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + insetTop }
            }
        })
        views.ivBack.setOnClickAction(BackClickAction(this))

        // The capture is a pair of screen text and source package; the package is only passed on
        // to the save action.
        val lastInfo = SyncState.lastScreenCapture
        if (lastInfo != null) {
            val screenText = lastInfo.first
            val sourcePackage = lastInfo.second
            // Recent texts (newest first) followed by the screen text, split into trimmed,
            // non-empty, distinct lines; lines holding an amount are moved to the end.
            val seen = LinkedHashSet<String>()
            val screenLines = BillParser.parseLines(screenText)
            // Because seen is filled inside mapNotNull, a trimmed line is kept only where it first
            // appears, so a recent text that repeats a screen line keeps the earlier position.
            // partition keeps relative order, so ["12.50", "Coffee", "Tea"] with only "12.50"
            // parsing becomes ["Coffee", "Tea", "12.50"].
            val lines = (SyncState.pendingSyncs.toList().asReversed() + screenLines)
                .flatMap { it.split("\n").toList() }
                .mapNotNull { line -> line.trim().takeIf { it.isNotEmpty() && seen.add(it) } }
                .partition { BillParser.parseAmount(it) != null }
                .let { (prices, others) -> others + prices }
            if (lines.isEmpty()) {
                showToast("无法获取屏幕文字")
                finish()
                return
            }

            // These holders let the row callbacks and updateBill read and replace the same values
            // after onCreate returns; null means nothing is picked yet.
            val priceHolder =
                Ref.ObjectRef<Pair<String, Float>?>()

            val remarkHolder =
                Ref.ObjectRef<String?>()

            // Starts null and is set from bindListAdapter's result; updateBill skips submitList
            // while it is still null.
            val adapterHolder =
                Ref.ObjectRef<AsyncListDiffer<BillPickItem>?>()

            views.layRemark.setRoundBackground(R.color.utils_f2c877_ar30, 5)
            views.layPrice.setRoundBackground(R.color.utils_7ab587_ar30, 5)

            // Each tag click submits a freshly built list, so rows are rebound in place without
            // item animations.
            views.rvList.itemAnimator = null
            adapterHolder.element =
                bindListAdapter<BillPickItem>(
                    views.rvList,
                    LinearLayoutManager(views.rvList.context),
                    BillItemViewFactory(views)
                ) { view, item ->
                    val itemViews = ContentBinding.bind(view)
                    val text = item.text
                    itemViews.tvContent.text = text

                    // Clipboard failures are swallowed with no message to the user.
                    itemViews.tvCopy.setOnClickAction {
                        try {
                            val clipboardManager =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboardManager.setPrimaryClip(
                                ClipData.newPlainText("default", text)
                            )
                        } catch (_: Exception) {
                        }
                    }

                    // A selected tag gets white text on a filled rounded background; an unselected
                    // one gets faded black text and a 2-wide outline in the same color.
                    fun applyTagStyle(
                        view: android.widget.TextView,
                        selected: Boolean,
                        colorRes: Int
                    ) {
                        view.setTextColor(
                            this@ManualMakeBillActivity.color(if (selected) R.color.white else R.color.black_ar30)
                        )
                        if (selected) {
                            view.setRoundBackground(colorRes, 4)
                        } else {
                            val shape = BackgroundUtils.StrokeBackground()
                            shape.strokeColor = BackgroundUtils.ColorValue(colorRes)
                            shape.strokeWidth = BackgroundUtils.DimensionValue(2f)
                            shape.cornerRadius = BackgroundUtils.DimensionValue(4f)
                            shape.apply(view)
                        }
                    }

                    applyTagStyle(itemViews.tvTagPrice, item.isPrice, R.color.utils_7ab587)
                    applyTagStyle(itemViews.tvTagRemark, item.isRemark, R.color.utils_f2c877)

                    itemViews.tvTagPrice.setOnClickAction {
                        // Clicking a tag that is already selected does nothing, so a choice can
                        // only be replaced, never cleared.
                        if (!item.isPrice) {
                            when {
                                item.isRemark -> showToast("不能同时作为「金额」和「备注」")
                                else -> {
                                    // Only a line that parses as an amount can become the price;
                                    // it replaces any earlier price.
                                    val money = BillParser.parseAmount(text)
                                    if (money != null) {
                                        priceHolder.updateBill(
                                            remarkHolder = remarkHolder,
                                            itemsHolder = adapterHolder,
                                            dataList = lines,
                                            views = views,
                                            price = Pair(text, money)
                                        )
                                    } else {
                                        showToast("没有金额信息")
                                    }
                                }
                            }
                        }
                    }
                    itemViews.tvTagRemark.setOnClickAction {
                        // Unlike the price, any line that is not already the price can become the
                        // remark, with no parsing.
                        if (!item.isRemark) {
                            when {
                                item.isPrice -> showToast("不能同时作为「金额」和「备注」")
                                else -> priceHolder.updateBill(
                                    remarkHolder = remarkHolder,
                                    itemsHolder = adapterHolder,
                                    dataList = lines,
                                    views = views,
                                    remark = text
                                )
                            }
                        }
                    }
                }

            // With the default arguments both values are the holders' nulls, so this only fills
            // the list with untagged rows and shows empty labels.
            priceHolder.updateBill(
                remarkHolder = remarkHolder,
                dataList = lines,
                itemsHolder = adapterHolder,
                views = views,
            )

            views.btnOk.setOnClickAction(
                SaveBillAction(
                    amountRef = priceHolder,
                    noteRef = remarkHolder,
                    activity = this,
                    sourcePackage = sourcePackage
                )
            )
        } else {
            showToast("无法获取屏幕文字")
            finish()
        }
    }

    companion object {
        /**
         * Arguments left out default to the holders' current values, so a caller passing only
         * price keeps the remark and the other way round. Flags are set by text equality and lines
         * are distinct, so at most one row carries each flag: with remark "Coffee", picking
         * "12.50" gives Coffee as remark and 12.50 as price.
         */
        fun Ref.ObjectRef<Pair<String, Float>?>.updateBill(
            remarkHolder: Ref.ObjectRef<String?>,
            itemsHolder: Ref.ObjectRef<AsyncListDiffer<BillPickItem>?>,
            dataList: List<String>,
            views: ActivityPanManualMakeBillBinding,
            price: Pair<String, Float>? = this.element,
            remark: String? = remarkHolder.element,
        ) {
            this.element = price
            remarkHolder.element = remark

            // The whole list is rebuilt from dataList each time; the differ compares it with the
            // previous list.
            itemsHolder.element?.submitList(dataList.map {
                BillPickItem(
                    text = it,
                    isPrice = it == price?.first,
                    isRemark = it == remark
                )
            }, null)

            // The label shows the parsed Float, not the line text, so "12.50" appears as 12.5;
            // with no price only the prefix is shown.
            views.tvCurPrice.text = "金额：${price?.second ?: ""}"
            views.tvCurRemark.text = "备注：${remark ?: ""}"
        }

    }

    /**
     * One list row: its text and whether it is currently the price or the remark; new instances
     * are built on every updateBill.
     */
    data class BillPickItem(
        val text: String,
        val isPrice: Boolean,
        val isRemark: Boolean
    )
}
