/*
 * Builds the card-share row for a RecyclerView: inflates the row, gives it a rounded white
 * background, mirrors PandoraTorteMexService.cardShareFlow into the checkbox while the hosting
 * BaseActivity's lifecycle scope is active, and passes user toggles to CardShareCheckedListener.
 */
package app.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardShareSettingBinding
import app.utils.viewInflater
import base.BaseActivity
import com.torrinia.pandora.R
import com.torrinia.pandora.win.PandoraTorteMexService
import kotlinx.coroutines.launch
import ui.background.setRoundBackground
import kotlinx.coroutines.flow.collectLatest

/**
 * 卡片分享功能配置类
 *
 */
internal class CardShareViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
	CardShareSettingBinding.bind(parent.viewInflater.inflate(R.layout.vh_card_share, parent, false)).root
) {
	init {
		val binding = CardShareSettingBinding.bind(itemView)
		// 主布局圆角背景
		binding.root.setRoundBackground(R.color.white, 10)

		// Only a BaseActivity host gets the flow sync; with any other context the checkbox is
		// never updated from the service.
		val activity = binding.root.context as? BaseActivity

		// 收集状态
		activity?.lifecycleScope?.launch {
			PandoraTorteMexService.cardShareFlow.collectLatest {
				binding.cbCardShare.isChecked = it
			}
		}
		// 设置选中状态监听
		binding.cbCardShare.setOnCheckedChangeListener(CardShareCheckedListener(binding))
	}
}
