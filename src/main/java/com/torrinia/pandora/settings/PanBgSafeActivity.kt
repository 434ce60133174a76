/*
 * A screen that shows whether the app may post notifications and is exempt from battery
 * optimization, with tappable rows that lead to the matching settings. onCreate inflates the
 * layout once, gives both permission rows and the other-ways text a shared rounded background, and
 * fills three step lists from string-array resources. onResume re-reads both states each time the
 * screen returns to the foreground, so a change made in system settings appears on return. Each
 * state sets an icon, a text and its color, and the visibility of its step list.
 */
package com.torrinia.pandora.settings

import actions.BackClickAction
import actions.NotiPermissionClickAction
import actions.PowerSettingsClickAction
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.updateLayoutParams
import app.collect.color
import app.util.GeneralUtils
import app.utils.setOnClickAction
import base.BaseActivity
import com.torrinia.pandora.R
import app.binding.PanelBinding
import ui.background.BackgroundUtils
import ui.insets.applyStatusBarInsets

class PanBgSafeActivity : BaseActivity() {

    /**
     * Assigned in onCreate, which the lifecycle runs before any onResume reads it.
     */
    private lateinit var binding: PanelBinding

    /**
     * Lazy, so the color is resolved once the activity can supply resources rather than at
     * construction time.
     */
    private val enabledColor by lazy { color(R.color.utils_7ab587) }
    private val disabledColor by lazy { color(R.color.utils_f2c877) }
    private val successIcon = R.drawable.ic_system_global_state_success
    private val warningIcon = R.drawable.ic_system_global_state_warning

    /**
     * Both flags are rewritten by every onResume and are only read there.
     */
    private var notiDisabled = false
    private var batteryOptimizing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PanelBinding.inflate(layoutInflater)
        binding.also {
            setContentView(it.root)
            // Push the action bar below the status bar
            applyStatusBarInsets(onStatusBarHeight = { statusBarHeight ->
                binding.layActionBar.apply {
                    // The top padding equals the status bar height, and the height grows by the
                    // same amount to keep the 50dp content area. For example, if dipToPx gives 150
                    // and the status bar is 72px, the bar becomes 222px tall.
                    setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
                    updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + statusBarHeight }
                }
            })
            it.ivBack.setOnClickAction(BackClickAction(this))
            // A single background object is applied to three views, so all share one color and
            // corner radius.
            BackgroundUtils.ShapeBackground().apply {
                color = BackgroundUtils.ColorValue(R.color.utils_747480_ar08)
                radius = BackgroundUtils.DimensionValue(0f, R.dimen.default_corner_radius)
                apply(it.layNotiPer)
                apply(it.layPowerPer)
                apply(it.tvOtherWays)
            }
            // The step lists are built only here, because onResume just toggles their visibility
            // and would otherwise append duplicates on each resume.
            it.layNotiPath.addPathItems(R.array.bg_exe_noti_paths)
            it.layPowerPath.addPathItems(R.array.bg_exe_ignore_power_opt_paths)
            it.layLockPath.addPathItems(R.array.bg_exe_lock_paths)
            it.layNotiPer.setOnClickAction(NotiPermissionClickAction(this))
            it.layPowerPer.setOnClickAction(PowerSettingsClickAction(this))
        }
    }

    override fun onResume() {
        super.onResume()

        // 通知权限设置状态
        binding.run {
            val hasPermission = NotificationManagerCompat.from(this@PanBgSafeActivity).areNotificationsEnabled()

            notiDisabled = !hasPermission
            ivNotiStatus.setImageResource(
                if (hasPermission) successIcon else warningIcon
            )
            tvNotiPer.text = if (hasPermission) "已获取通知权限"
            else "未获得通知权限，「点击设置」"
            tvNotiPer.setTextColor(
                if (hasPermission) enabledColor else disabledColor
            )
            (if (notiDisabled) View.VISIBLE else View.GONE).let(layNotiPath::setVisibility)


            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // 是否开启省电模式等电源优化检测
            batteryOptimizing = !powerManager.isIgnoringBatteryOptimizations(packageName)
            ivPowerStatus.setImageResource(
                if (batteryOptimizing) warningIcon else successIcon
            )
            tvPowerPer.text = if (batteryOptimizing) "省电优化已打开, 为了应用保持后台运行请取消省电优化，「点击设置」"
            else "省电优化已取消"
            tvPowerPer.setTextColor(
                if (batteryOptimizing) disabledColor else enabledColor
            )
            (if (!batteryOptimizing) View.GONE else View.VISIBLE).let(layPowerPath::setVisibility)
        }
    }

    /**
     * Adds one TextView per array entry to this layout, in array order, each full width with a
     * 15dp top margin. An empty array adds nothing.
     */
    fun LinearLayout.addPathItems(pathId: Int) {
        this@PanBgSafeActivity.resources.getStringArray(pathId).map {
            TextView(this@PanBgSafeActivity).apply {
                textSize = 16f
                // Extra line spacing of 5sp, truncated to whole pixels. For example, a
                // scaledDensity of 2.75 gives 13.75, which is used as 13.
                setLineSpacing((5 * context.resources.displayMetrics.scaledDensity).toInt().toFloat(), 1f)
                text = it
                setTextColor(this@PanBgSafeActivity.color(R.color.utils_3c3c43_ar60))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = GeneralUtils.dipToPx(this@PanBgSafeActivity, 15)
                }
            }
        }.forEach(this::addView)
    }
}
