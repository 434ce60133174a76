/*
 * Fills the footer row with the build's version text and wires two click actions: a manual update
 * check through UpdateChecker and opening the privacy policy page through UpdateUtils.openUrl.
 */
package app.home

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding
import app.update.UpdateChecker
import app.utils.viewInflater
import app.utils.setOnClickAction
import com.torrinia.pandora.BuildConfig
import com.torrinia.pandora.R
import io.sentry.UpdateUtils

/**
 * 页脚内容和点击事件处理类
 */
internal class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
	FooterBinding.bind(parent.viewInflater.inflate(R.layout.vh_footer, parent, false)).root
) {
	init {
		val binding = FooterBinding.bind(itemView)
		// Shown as name followed by code in parentheses, so versionName 1.4.0 with versionCode 14
		// gives "1.4.0 (14)".
		val versionName = BuildConfig.VERSION_NAME
		val versionCode = BuildConfig.VERSION_CODE
		// 设置当前应用版本号信息
		binding.tvVersion.text = "${versionName} (${versionCode})"
		// 显示手动检查更新按钮
		binding.tvCheckUpdate.isVisible = true
		// 手动检查更新按钮点击事件
		binding.tvCheckUpdate.setOnClickAction {
			UpdateChecker.checkUpdate(true)
		}
		// 设置隐私协议按钮点击事件
		binding.tvPrivacy.setOnClickAction {
			UpdateUtils.openUrl(binding.tvPrivacy.context, "https://privacy.example/policy/")
		}
	}
}
