/*
 * A clickable text span that opens the privacy policy page through UpdateUtils.openUrl and draws
 * its text in the given color, with no underline and a transparent background.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import io.sentry.UpdateUtils

/**
 * 协议点击响应类
 *
 */
class PrivacyLinkSpan(
	/**
	 * 上下文
	 */
	private val context: Context,
	/**
	 * 文字颜色
	 */
	private val color: Int
) : ClickableSpan() {
	override fun onClick(widget: View) {
		UpdateUtils.openUrl(context, "https://privacy.example/policy/")
	}

	override fun updateDrawState(ds: TextPaint) {
		// 设置文字颜色
		ds.color = color
		// 取消下划线显示
		ds.isUnderlineText = false
		// 取消背景色高亮
		ds.bgColor = Color.TRANSPARENT
	}
}
