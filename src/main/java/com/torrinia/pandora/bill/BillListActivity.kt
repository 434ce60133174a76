/*
 * Sets up the bill list screen. It inflates the recycler host layout and shifts the action bar
 * below the status bar. The back icon gets a close action, and the binding and activity are handed
 * to BillListSetup.
 */
package com.torrinia.pandora.bill

import android.icu.text.SimpleDateFormat
import android.os.Bundle
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.automation.BillListSetup
import app.automation.CloseActivityAction
import base.BaseActivity
import app.binding.RecyclerHostBinding
import app.util.GeneralUtils
import app.utils.setOnClickAction
import kotlinx.coroutines.launch
import ui.insets.applyStatusBarInsets

class BillListActivity : BaseActivity() {
    /**
     * Exposed as a plain field to Java callers. The formatter is built once, on the first access
     * to value.
     */
    @JvmField
    val dateFormat: Lazy<SimpleDateFormat> = lazy(DateFormatFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RecyclerHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Push the action bar below the status bar and grow it by the inset
        applyStatusBarInsets { inset: Int ->
            binding.layActionBar.apply {
                setPadding(paddingLeft, inset, paddingRight, paddingBottom)
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + inset }
            }
        }
        binding.ivBack.setOnClickAction(CloseActivityAction(this))
        // Runs in lifecycleScope, so the setup coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { BillListSetup.setup(binding, this@BillListActivity) }
    }
}
