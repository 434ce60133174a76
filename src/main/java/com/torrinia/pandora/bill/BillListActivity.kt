package com.torrinia.pandora.bill

import android.icu.text.SimpleDateFormat
import android.os.Bundle
import androidx.activity.k_2
import app.automation.BillListSetup
import app.automation.CloseActivityAction
import base.BaseActivity
import app.binding.RecyclerHostBinding
import ui.StatusBarInsets
import app.util.ArrayUtils
import app.util.GeneralUtils
import utils.getLayoutInflater
import utils.setOnClickAction

class BillListActivity : BaseActivity() {
    /**
     * Created on first access, then reused for every later read of dateFormat on this activity.
     */
    @JvmField
    val dateFormat: Lazy<SimpleDateFormat> = lazy(DateFormatFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RecyclerHostBinding.inflate(getLayoutInflater(this))
        setContentView(binding.root)
        // Push the action bar below the status bar and grow it by the inset
        StatusBarInsets.applyInsets(this, null, { inset: Int ->
            binding.layActionBar.apply {
                setPadding(paddingLeft, inset, paddingRight, paddingBottom)
                // Height is 50dp plus the inset; at density 3 with a 72px inset that is 150 + 72 =
                // 222px.
                k_2.c(this, GeneralUtils.dpToPx(context, 50) + inset)
            }
        }, null, 191)
        setOnClickAction(binding.ivBack, CloseActivityAction(this))
        ArrayUtils.launch(androidx.lifecycle.m_2.d(this), null, 0, BillListSetup(binding, this, null), 3)
    }
}
