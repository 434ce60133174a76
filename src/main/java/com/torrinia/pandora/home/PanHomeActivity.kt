/*
 * Builds the home screen. It fits the content layout under the status bar and, in debuggable
 * builds, may launch an external accessibility helper. It fills a RecyclerView with six marker
 * rows rendered by HomeAdapter and starts an update check. Until the privacy preference reads
 * true, it shows an agreement dialog whose decline listener holds a back action. A
 * check_permission extra, at creation or on a new intent, opens the permission dialog.
 */
package com.torrinia.pandora.home

import accessibility.AccessibilityChecker
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.binding.ListPanelBinding
import com.torrinia.pandora.R
import app.collect.color
import homeui.AgreeListener
import homeui.DisagreeListener
import actions.BackClickAction
import app.home.OpenSettingsClickAction
import app.home.PrivacyLinkSpan
import app.home.showPermissionDialog
import androidx.core.view.updateLayoutParams
import app.util.GeneralUtils
import prefs.Preferences
import app.update.UpdateChecker
import app.utils.setOnClickAction
import ui.insets.applyStatusBarInsets

class PanHomeActivity : BaseActivity() {
    /**
     * Marker objects: HomeAdapter picks a view type by comparing each item with these by equality.
     * FooterRow matches none of its checks and falls to type 4. CardShareRow is never added in this
     * file.
     */
    object ProfileRow
    object TrackerRow
    object TranslateRow
    object ReplyRow
    object InputRow
    object FooterRow
    object CardShareRow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Status bar inset: pad the top and grow the bar to 50dp plus the inset
        applyStatusBarInsets(onStatusBarHeight = { top ->
            binding.contentLayout.apply {
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + top }
            }
        })
        // Debug builds: open the access helper when accessibility is not enabled
        val app = applicationContext as? Application?
        if (app != null) {
            // Infix and binds tighter than !=, so this masks the debuggable bit and compares it
            // with zero; release builds, where the bit is unset, skip the block.
            val isDebug = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            if (isDebug) {
                if (!AccessibilityChecker.isEnabled(this)) {
                    // runCatching swallows the ActivityNotFoundException that startActivity throws
                    // when the helper is not installed, so the home screen still opens.
                    runCatching {
                        Intent().apply {
                            // NEW_TASK starts the helper in its own task rather than on top of
                            // this one.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            setClassName("com.dobby.accesshelper", "com.dobby.accesshelper.MainActivity")
                            putExtra("app", "pandora")
                            this@PanHomeActivity.startActivity(this)
                        }
                    }
                }
            }
        }
        binding.imageView.setOnClickAction(OpenSettingsClickAction(this))
        // List order is screen order: Profile(5), Tracker(6), Translate(2), Reply(1), Input(3),
        // Footer(4).
        val items = ArrayList<Any>()
        items += ProfileRow
        items.addAll(listOf(TrackerRow, TranslateRow))
        items.addAll(listOf(ReplyRow, InputRow))
        items.addAll(listOf(FooterRow))
        val adapter = HomeAdapter(items)
        binding.recyclerView.adapter = adapter
        // The default LinearLayoutManager is vertical, so rows stack top to bottom in list order.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.rootView.context)

        // update
        UpdateChecker.checkUpdate(false)
        // One BackClickAction is made up front so the decline button's listener can hold it.
        val finishActivity = BackClickAction(this)
        // Privacy agreement
        val hasAgreement: Boolean = Preferences.getBoolean(false, "pandora_privacy_agreed")
        if (!hasAgreement) {
            // Inflated with no parent, since the dialog attaches it through setView.
            val layoutView = layoutInflater.inflate(R.layout.layout_pan_privacy_agreement, null, false)
            // A missing tvContent throws at once with the resource name instead of failing later
            // at the text assignment.
            val tvContent = layoutView.findViewById<TextView>(R.id.tvContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(layoutView.resources.getResourceName(R.id.tvContent))
                )
            val builder = AlertDialog.Builder(this)
                .setTitle("小抽屉")
                .setView(layoutView)
                .setPositiveButton("同意并继续", AgreeListener())
                .setNegativeButton("不同意并退出", DisagreeListener(finishActivity))
            // The dialog is shown before its text is filled; tvContent is a view inside the
            // dialog's layout, so text set below still appears in it.
            builder.show()
            val builderText = SpannableStringBuilder()
            builderText.append("请阅读")
            // start is the length after the first append (3 characters), and the link piece adds
            // 7, so the span covers indices 3 to 10.
            val start = builderText.length
            builderText.append("《隐私协议》，")
            // EXCLUSIVE_EXCLUSIVE keeps text appended at either edge, such as the sentence added
            // next, out of the link.
            builderText.setSpan(PrivacyLinkSpan(this, color(R.color.c_2f4cc0)), start, builderText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builderText.append("如你同意，点击「同意并继续」开始接受我们的服务。")
            tvContent.text = builderText
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // span.
            tvContent.movementMethod = LinkMovementMethod()
        }
        // A missing extra reads as false, so the permission dialog opens only when a caller asks
        // for it.
        val shouldCheckPermission = intent.getBooleanExtra("check_permission", false)
        if (shouldCheckPermission) {
            showPermissionDialog()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent gives null here, which the == true check treats the same as false.
        val shouldCheckPermission = intent?.getBooleanExtra("check_permission", false)
        if (shouldCheckPermission == true) {
            showPermissionDialog()
        }
    }
}
