/*
 * Builds the billing-tracker row: a rounded white background, a checkbox that mirrors
 * PandoraTorteMexService.trackerFlow while the BaseActivity host's lifecycle scope is active,
 * TrackerCheckedListener for user toggles, and two click paths that both open BillsDetailActivity.
 */
package app.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityLauncher
import app.binding.TrackerSettingBinding
import app.utils.viewInflater
import app.utils.setOnClickAction
import base.BaseActivity
import com.torrinia.pandora.R
import com.torrinia.pandora.bill.BillsDetailActivity
import com.torrinia.pandora.win.PandoraTorteMexService
import kotlinx.coroutines.launch
import ui.background.setRoundBackground
import kotlinx.coroutines.flow.collectLatest

/**
 * 计费追踪功能配置类
 *
 */
internal class TrackerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
	TrackerSettingBinding.bind(parent.viewInflater.inflate(R.layout.vh_tracker, parent, false)).root
) {
	init {
		val binding = TrackerSettingBinding.bind(itemView)
		// 主布局圆角背景
		binding.root.setRoundBackground(R.color.white, 10)

		// The context is captured once and reused by the detail button's action, while the flow
		// sync still requires it to be a BaseActivity.
		val context = binding.root.context
		val activity = context as? BaseActivity
		// 同步悬浮窗状态
		activity?.lifecycleScope?.launch {
			PandoraTorteMexService.trackerFlow.collectLatest {
				binding.cbTracker.isChecked = it
			}
		}
		// 设置选中状态监听
		binding.cbTracker.setOnCheckedChangeListener(TrackerCheckedListener(binding))

		// 设置主布局点击跳转账单详情的逻辑
		binding.root.setOnClickAction {
			// A row click is forwarded to the detail button, so both routes share the single
			// launch call in that button's action below.
			binding.tvGoDetail.performClick()
		}
		// 设置跳转至账单详情按钮点击事件
		binding.tvGoDetail.setOnClickAction {
			ActivityLauncher.start(context, BillsDetailActivity::class.java)
		}
	}
}
