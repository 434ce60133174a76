/*
 * Checks the accessibility, overlay and notification permissions. Only when at least one is off
 * does it show an AlertDialog that names the first missing permission, shows step progress, links
 * to a demo for that permission and passes all three states to PermissionOpenListener on the
 * positive button. The Boolean result tells the caller whether a dialog was shown.
 */
package app.home

import accessibility.AccessibilityChecker
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.utils.layoutInflater
import app.utils.setOnClickAction
import com.torrinia.pandora.R
import com.torrinia.pandora.databinding.LayoutPanEnablePermissionsBinding
import io.sentry.UpdateUtils

@SuppressLint("SetTextI18n")
fun Context.showPermissionDialog(): Boolean {
	val inflate = layoutInflater.inflate(R.layout.layout_pan_enable_permissions, null, false)
	return LayoutPanEnablePermissionsBinding.bind(inflate).let { binding ->
		// 当前无障碍权限状态
		val accessibilityStatus = AccessibilityChecker.isEnabled(this)
		// 当前悬浮窗权限状态
		val overlayStatus = Settings.canDrawOverlays(this)
		// 当前通知权限状态
		val notificationStatus = getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()
		// 仅在权限存在缺失的状态下弹出
		if (overlayStatus && accessibilityStatus && notificationStatus) {
			return@let false
		}
		// 首个缺失的权限名称
		val missingPermission = when {
			!accessibilityStatus -> "无障碍权限"
			!overlayStatus -> "悬浮窗权限"
			else -> "通知权限"
		}
		// 进度状态描述
		binding.tvPermissionProgress.text = buildString {
			append("当前打开 $missingPermission(")
			// 统计已开启的权限数量
			val sum = listOf(
				accessibilityStatus,
				overlayStatus,
				notificationStatus
			).filter { it }.size + 1/* 当前步骤序号 */
			// 展示当前权限数
			append(sum)
			append("/3)")
		}
		// 点击跳转查看首个权限开启演示事件
		binding.tvGoDemo.setOnClickAction {
			when {
				!accessibilityStatus -> "https://b23.tv/XtoyBk3"
				!overlayStatus -> "https://b23.tv/JRXv0nI"
				!notificationStatus -> "https://b23.tv/lMDcVwG"
				else -> null
			}?.let {
				UpdateUtils.openUrl(this@showPermissionDialog, it)
			}

		}
		// 权限开启弹窗交互
		val builder = AlertDialog.Builder(this)
		builder.setView(binding.root)
		builder.setPositiveButton("打开权限", PermissionOpenListener(accessibilityStatus, this, overlayStatus, notificationStatus))
		builder.setNegativeButton("取消", null)
		builder.show()
		return@let true
	}
}
