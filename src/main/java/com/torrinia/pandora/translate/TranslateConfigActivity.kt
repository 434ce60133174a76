/*
 * Screen for picking the translate service: it inflates its layout, pads the action bar below the
 * status bar and wires back to finishing the activity. The spinner shows the display names while
 * the stored preference holds the matching key from serviceKeys, so both lists must keep the same
 * order. The current choice lives in a shared Ref holder that ServiceSpinnerListener receives.
 */
package com.torrinia.pandora.translate

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.core.view.updateLayoutParams
import app.binding.ActivityTranslateConfigBinding
import app.settings.FinishActivityAction
import app.settings.ServiceSpinnerListener
import app.util.GeneralUtils
import app.utils.setOnClickAction
import base.BaseActivity
import kotlin.jvm.internal.Ref
import prefs.Preferences
import ui.insets.applyStatusBarInsets

/** The translate service the floating translation uses, stored in `pandora_translate_service`. */
class TranslateConfigActivity : BaseActivity() {
    companion object {
        /** Stored values, in the spinner's order; the first is used until one is chosen. */
        val serviceKeys = listOf("microsoft", "ai")
        /**
         * Shown labels, index-aligned with serviceKeys.
         */
        private val serviceNames = listOf("微软翻译", "AI 翻译")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTranslateConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The inset becomes top padding and the bar grows by the same amount, so its content keeps
        // a 50 dp band; for example top 60 px at density 3 gives height 150 + 60 = 210 px.
        applyStatusBarInsets(onStatusBarHeight = { top ->
            binding.layActionBar.apply {
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + top }
            }
        })
        binding.ivBack.setOnClickAction(FinishActivityAction(this))
        // A mutable holder so the listener can read and replace the same selected value.
        val selected = Ref.ObjectRef<String>()
        selected.element = Preferences.get(serviceKeys[0], "pandora_translate_service")
        binding.spService.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, serviceNames)
        // indexOf gives -1 for a stored value not in serviceKeys, which the clamp turns into 0;
        // for example "ai" selects 1, an unknown value selects the first entry.
        binding.spService.setSelection(serviceKeys.indexOf(selected.element).coerceAtLeast(0))
        binding.spService.onItemSelectedListener = ServiceSpinnerListener(selected)
    }
}
