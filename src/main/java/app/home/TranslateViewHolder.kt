/*
 * Builds the translation row: a rounded white background, a demo link opened through
 * UpdateUtils.openUrl, a checkbox that mirrors PandoraTorteMexService.translateFlow while the
 * BaseActivity host's lifecycle scope is active, TranslateCheckedListener for user toggles, and a
 * row click that opens TranslateConfigActivity.
 */
package app.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityLauncher
import app.binding.TranslateSettingBinding
import app.utils.viewInflater
import app.utils.setOnClickAction
import base.BaseActivity
import com.torrinia.pandora.R
import com.torrinia.pandora.translate.TranslateConfigActivity
import com.torrinia.pandora.win.PandoraTorteMexService
import io.sentry.UpdateUtils
import kotlinx.coroutines.launch
import ui.background.setRoundBackground
import kotlinx.coroutines.flow.collectLatest

/**
 * 翻译功能配置类
 *
 */
internal class TranslateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
	TranslateSettingBinding.bind(parent.viewInflater.inflate(R.layout.vh_translate, parent, false)).root
) {
	init {
		val binding = TranslateSettingBinding.bind(itemView)
		// 主布局圆角背景
		binding.root.setRoundBackground(R.color.white, 10)

		// 设置跳转至演示链接点击事件
		binding.tvGoDemo.setOnClickAction {
			UpdateUtils.openUrl(parent.context, "https://b23.tv/5S9Tatn")
		}

		val activity = binding.root.context as? BaseActivity
		// 同步悬浮窗状态
		activity?.lifecycleScope?.launch {
			// collectLatest assigns each emitted value to the checkbox. Setting isChecked to a new
			// state also fires the listener attached below, so changes coming from the service
			// reach TranslateCheckedListener too.
			PandoraTorteMexService.translateFlow.collectLatest {
				binding.cbTranslate.isChecked = it
			}
		}
		// 设置选中状态监听
		binding.cbTranslate.setOnCheckedChangeListener(TranslateCheckedListener(binding))
		// 设置主布局点击跳转翻译配置界面的逻辑
		binding.root.setOnClickAction {
			ActivityLauncher.start(binding.root.context, TranslateConfigActivity::class.java)
		}
	}
}
