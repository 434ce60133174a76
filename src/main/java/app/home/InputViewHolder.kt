/*
 * Builds the auto-input row: a rounded white background, a demo link opened through
 * UpdateUtils.openUrl, and a checkbox that mirrors PandoraTorteMexService.inputFlow while the
 * BaseActivity host's lifecycle scope is active, with user toggles passed to InputCheckedListener.
 */
package app.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutoInputSettingBinding
import app.utils.viewInflater
import app.utils.setOnClickAction
import base.BaseActivity
import com.torrinia.pandora.R
import com.torrinia.pandora.win.PandoraTorteMexService
import io.sentry.UpdateUtils
import kotlinx.coroutines.launch
import ui.background.setRoundBackground
import kotlinx.coroutines.flow.collectLatest

/**
 * 输入功能配置类
 */
internal class InputViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
	AutoInputSettingBinding.bind(parent.viewInflater.inflate(R.layout.vh_input, parent, false)).root
) {
	init {
		val binding = AutoInputSettingBinding.bind(itemView)
		// 主布局圆角背景
		binding.root.setRoundBackground(R.color.white, 10)

		// 设置跳转至演示链接点击事件
		binding.tvGoDemo.setOnClickAction {
			UpdateUtils.openUrl(parent.context, "https://b23.tv/hawCNqa")
		}
		val activity = binding.root.context as? BaseActivity
		// 同步悬浮窗状态
		activity?.lifecycleScope?.launch {
			// Each emitted value is written to the checkbox. After InputCheckedListener is
			// attached below, a value that differs from the current state also triggers it,
			// because CompoundButton notifies on programmatic changes too.
			PandoraTorteMexService.inputFlow.collectLatest {
				binding.cbAutoInput.isChecked = it
			}
		}
		// 设置选中状态监听
		binding.cbAutoInput.setOnCheckedChangeListener(InputCheckedListener(binding))
	}
}
